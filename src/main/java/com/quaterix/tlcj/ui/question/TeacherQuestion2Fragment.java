package com.quaterix.tlcj.ui.question;

/**
 * The questions of one teacher (argument "teacherId"): a QuestionFragment whose flag is always
 * "teacher".
 */
public class TeacherQuestion2Fragment extends QuestionFragment {

    @Override
    public String getFlag() {
        return "teacher";
    }
}
