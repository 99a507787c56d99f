/*
 * Parsed reply of the question list request: an error code, a message and one page of rows, each
 * row a question with its asker, the teacher asked and the teacher's answer.
 */
package com.quaterix.tlcj.ui.question;

import java.util.List;
import java.util.Map;

public class QuestionBean {

    /**
     * 0 when the request succeeded; AskQuestionActivity shows message as a toast for any other
     * value.
     */
    private int error;
    private String message;
    /**
     * One page of questions; AskQuestionActivity appends it to what earlier pages loaded.
     */
    private List<RowsBean> rows;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        /**
         * Sent together with teacherId as the extras that open QuestionDetailsActivity.
         */
        private String id;
        private String questionContent;
        /**
         * Null when the asker is not a teacher.
         */
        private String authorIsTeacher;
        private String authorName;
        private String authorIcon;
        private String askTime;
        /**
         * Each image as a map of string keys to string values, as the reply gives it.
         */
        private List<Map<String,String>> questionImages;
        private String teacherId;
        private String teacherName;
        private String teacherIcon;
        private String answerTime;
        /**
         * Empty or null while the teacher has not answered; list rows then show "未回答" in red.
         */
        private String answerContent;
        private List<Map<String,String>> answerImages;

        public String getId() {
            return id;
        }

        public String getQuestionContent() {
            return questionContent;
        }

        public String getAuthorIsTeacher() {
            return authorIsTeacher;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getAuthorIcon() {
            return authorIcon;
        }

        public String getAskTime() {
            return askTime;
        }

        public List<Map<String,String>> getQuestionImages() {
            return questionImages;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getTeacherIcon() {
            return teacherIcon;
        }

        public String getAnswerTime() {
            return answerTime;
        }

        public String getAnswerContent() {
            return answerContent;
        }

        public List<Map<String,String>> getAnswerImages() {
            return answerImages;
        }
    }
}
