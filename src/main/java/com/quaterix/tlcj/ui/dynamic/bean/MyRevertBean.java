/*
 * Holds a reply with a code, a msg and a list of entries, each with its id, type, channel, article
 * id, addtime, text, a reply count and a list of replies; each reply names its writer, its text
 * and touser, and only getters exist.
 */
package com.quaterix.tlcj.ui.dynamic.bean;

import java.util.List;

public class MyRevertBean {

    private int code;
    private String msg;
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
        private String channel_id;
        private int article_id;
        private long addtime;
        private String content;
        /**
         * A separate count; nothing here ties it to the size of comment.
         */
        private int comments;
        /**
         * This nested CommentBean is its own class, distinct from the ones of the same name in
         * MyRevertDetailsBean and in the comment package.
         */
        private List<CommentBean> comment;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getChannel_id() {
            return channel_id;
        }

        public int getArticle_id() {
            return article_id;
        }

        public long getAddtime() {
            return addtime;
        }

        public String getContent() {
            return content;
        }

        public int getComments() {
            return comments;
        }

        public List<CommentBean> getComment() {
            return comment;
        }

        public static class CommentBean {

            private String nickname;
            private String content;
            private String touser;

            public String getNickname() {
                return nickname;
            }

            public String getContent() {
                return content;
            }

            public String getTouser() {
                return touser;
            }
        }
    }
}
