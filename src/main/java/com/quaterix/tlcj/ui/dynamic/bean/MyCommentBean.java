/*
 * Holds a reply with a code, a msg and a list of entries, each with an id, a type, two titles, a
 * nickname, a channel id, text, addtime and teacher and article ids; only getters exist.
 */
package com.quaterix.tlcj.ui.dynamic.bean;

import java.util.List;

public class MyCommentBean {

    /**
     * Nothing here checks its value; callers decide what counts as success.
     */
    private int code;
    private String msg;
    /**
     * Stays null when the reply carried no data, so callers check it before looping.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private int type;
        private String amartitle;
        private String cltitle;
        private String nickname;
        /**
         * Kept as a String, unlike the int teacher and article ids.
         */
        private String channel_id;
        private String content;
        private long addtime;
        private int teacher_id;
        private int article_id;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getAmartitle() {
            return amartitle;
        }

        public String getCltitle() {
            return cltitle;
        }

        public String getNickname() {
            return nickname;
        }

        public String getChannel_id() {
            return channel_id;
        }

        public String getContent() {
            return content;
        }

        public long getAddtime() {
            return addtime;
        }

        public int getTeacher_id() {
            return teacher_id;
        }

        public int getArticle_id() {
            return article_id;
        }
    }
}
