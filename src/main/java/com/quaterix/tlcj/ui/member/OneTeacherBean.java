package com.quaterix.tlcj.ui.member;

/**
 * Reply of api/user/teacherInfo: its envelope (error, message).
 */
public class OneTeacherBean {

    private int error;
    private String message;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
