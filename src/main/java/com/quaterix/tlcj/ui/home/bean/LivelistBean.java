/*
 * Holds a reply whose data is a bare array of posts rather than an object. Each post carries its
 * author, text, images, counters, payment flags and a short list of comments. Most fields are
 * read-only. Only likes, zan, comments and rewards have setters, so these four can be changed on a
 * bound post in place after binding.
 */
package com.quaterix.tlcj.ui.home.bean;

import java.util.List;
import java.util.Map;

/**
 * A list of live posts / internal references (精选, bought, collected).
 */
public class LivelistBean {

    private int code;
    private String msg;
    /**
     * A list directly, with no page wrapper. If the key is missing the field stays null, not an
     * empty list.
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
        private String channel_id;
        private String teacher_id;
        private String title;
        private String introduct;
        private String nickname;
        private String teaimage;
        private String images;
        /**
         * Holds a list of string maps, separate from the single images string. Both fields are
         * bound independently, and either may be null.
         */
        private List<Map<String, String>> imagess;
        private long createtime;
        /**
         * likes and zan are separate counters with their own setters. Updating one leaves the
         * other as it is.
         */
        private int likes;
        private int zan;
        private int comments;
        /**
         * A String even though it has a setter like the int counters, so callers writing a new
         * value must format it as text.
         */
        private String rewards;
        private String pay;
        /**
         * isPay and isVip are ints, so a missing key reads as 0.
         */
        private int isPay;
        private int isVip;
        private String fee;
        /**
         * Holds the inline comment entries. The comments int above is a separate count and is not
         * derived from this list's size.
         */
        private List<Comment> comment;

        public int getId() {
            return id;
        }

        public String getChannel_id() {
            return channel_id;
        }

        public String getTeacher_id() {
            return teacher_id;
        }

        public String getTitle() {
            return title;
        }

        public String getIntroduct() {
            return introduct;
        }

        public String getNickname() {
            return nickname;
        }

        public String getTeaimage() {
            return teaimage;
        }

        public String getImages() {
            return images;
        }

        public List<Map<String, String>> getImagess() {
            return imagess;
        }

        public long getCreatetime() {
            return createtime;
        }

        public int getLikes() {
            return likes;
        }

        public void setLikes(int likes) {
            this.likes = likes;
        }

        public int getZan() {
            return zan;
        }

        public void setZan(int zan) {
            this.zan = zan;
        }

        public int getComments() {
            return comments;
        }

        public void setComments(int comments) {
            this.comments = comments;
        }

        public String getRewards() {
            return rewards;
        }

        public void setRewards(String rewards) {
            this.rewards = rewards;
        }

        public String getPay() {
            return pay;
        }

        public int getIsPay() {
            return isPay;
        }

        public int getIsVip() {
            return isVip;
        }

        public String getFee() {
            return fee;
        }

        public List<Comment> getComment() {
            return comment;
        }

        public static class Comment {

            private String nickname;
            private String content;

            public String getNickname() {
                return nickname;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
