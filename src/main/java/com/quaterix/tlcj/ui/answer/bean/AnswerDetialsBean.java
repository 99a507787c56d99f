/*
 * Holds a reply carrying the details of one answer: a code and message, and a data part with the
 * title, HTML content, creation time and the answering teacher's nickname and image. It has only
 * getters, so its values are set only when it is built from a reply.
 */
package com.quaterix.tlcj.ui.answer.bean;

public class AnswerDetialsBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        /**
         * HTML text of the answer.
         */
        private String content;
        private long createtime;
        /**
         * Nested object of the teacher who wrote the answer; read with getGet_teacher.
         */
        private GetTeacherBean get_teacher;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public long getCreatetime() {
            return createtime;
        }

        public GetTeacherBean getGet_teacher() {
            return get_teacher;
        }

        public static class GetTeacherBean {

            private String nickname;
            private String teaimage;

            public String getNickname() {
                return nickname;
            }

            public String getTeaimage() {
                return teaimage;
            }
        }
    }
}
