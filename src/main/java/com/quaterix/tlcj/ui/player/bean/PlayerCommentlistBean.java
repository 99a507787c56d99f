/*
 * Holds the parsed reply of a video comment list: a code and msg envelope around data, whose
 * comment list gives each comment's nickname, avatar, content and createtime. There are no
 * setters, so the fields only get values from a parser that writes them directly.
 */
package com.quaterix.tlcj.ui.player.bean;

import java.util.List;

public class PlayerCommentlistBean {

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

        private List<CommentBean> comment;

        public List<CommentBean> getComment() {
            return comment;
        }

        public static class CommentBean {

            private String nickname;
            private String avatar;
            private String content;
            /**
             * A raw number as the reply gives it; nothing here converts it to a date.
             */
            private long createtime;

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getContent() {
                return content;
            }

            public long getCreatetime() {
                return createtime;
            }
        }
    }
}
