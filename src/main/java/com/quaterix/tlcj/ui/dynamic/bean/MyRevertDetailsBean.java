/*
 * Holds one detail reply: a code, a msg and a single data object, not a list, giving an entry with
 * its author (nickname, avatar), counts of comments and likes, text, addtime and the replies under
 * it, each with its writer, toname, text, avatar and addtime; only getters exist.
 */
package com.quaterix.tlcj.ui.dynamic.bean;

import java.util.List;

public class MyRevertDetailsBean {

    private int code;
    private String msg;
    /**
     * Null when the reply carried no data object; numbers left out of the reply read as 0.
     */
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

        private int id;
        private int type;
        private String channel_id;
        private int article_id;
        private int comments;
        private int likes;
        private String content;
        private String avatar;
        private long addtime;
        private String nickname;
        /**
         * May be null when the reply has no list, so callers check it before looping.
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

        public int getComments() {
            return comments;
        }

        public int getLikes() {
            return likes;
        }

        public String getContent() {
            return content;
        }

        public String getAvatar() {
            return avatar;
        }

        public long getAddtime() {
            return addtime;
        }

        public String getNickname() {
            return nickname;
        }

        public List<CommentBean> getComment() {
            return comment;
        }

        public static class CommentBean {

            /**
             * Unlike MyRevertBean's replies, which name touser, these name toname and also carry
             * the writer's avatar and addtime.
             */
            private String toname;
            private String content;
            private String avatar;
            private long addtime;
            private String nickname;

            public String getToname() {
                return toname;
            }

            public String getContent() {
                return content;
            }

            public String getAvatar() {
                return avatar;
            }

            public long getAddtime() {
                return addtime;
            }

            public String getNickname() {
                return nickname;
            }
        }
    }
}
