/*
 * Holds one page of pushed messages. The top-level data is a page object, and its own data field
 * holds the message list, so callers read getData().getData(). Each message can carry a nested
 * teacher. Only the read flag has a setter, so it can be flipped on a bound item after a local
 * read without reloading.
 */
package com.quaterix.tlcj.ui.home.bean;

import java.util.List;

/**
 * One page of pushed messages of one kind; data is a page whose data is the list.
 */
public class MsgListBean {

    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * This is the inner data list. A missing key leaves it null, not an empty list.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private int id;
            private String type;
            private String title;
            private String content;
            private long createtime;
            private int read;
            /**
             * Stays null when the message JSON has no teacher object, so callers must check it
             * before reading nickname or teaimage.
             */
            private TeacherBean teacher;

            public int getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public long getCreatetime() {
                return createtime;
            }

            public int getRead() {
                return read;
            }

            /**
             * Changes only this in-memory copy. Nothing here sends the new state anywhere.
             */
            public void setRead(int read) {
                this.read = read;
            }

            public TeacherBean getTeacher() {
                return teacher;
            }

            public static class TeacherBean {

                private int id;
                private String nickname;
                private String teaimage;

                public int getId() {
                    return id;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getTeaimage() {
                    return teaimage;
                }
            }
        }
    }
}
