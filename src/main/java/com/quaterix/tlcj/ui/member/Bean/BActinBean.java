/*
 * Holds a reply whose data is a list of content items, each with teacher, text, image and count
 * fields plus pay and VIP flags. Every field keeps its parsed value except likes and zan. Those
 * two have setters, so a shown count can be changed in place. A missing data key leaves getData()
 * null rather than returning an empty list.
 */
package com.quaterix.tlcj.ui.member.Bean;

import java.util.List;

public class BActinBean {

    private int code;
    private String msg;
    /**
     * Null when the reply has no data key, so callers must check it before iterating.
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
        private String teacher_id;
        private String channel_id;
        private String title;
        private String introduct;
        private String images;
        private String teaimage;
        private String nickname;
        /**
         * Kept as a long, so narrowing it to int would cut any value above 2147483647.
         */
        private long createtime;
        private int hits;
        private int likes;
        private int rewards;
        private int comments;
        private int zan;
        /**
         * pay is a String while isPay and isVip are ints, so an absent pay reads as null but an
         * absent flag reads as 0.
         */
        private String pay;
        private int isPay;
        private int isVip;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getTeacher_id() {
            return teacher_id;
        }

        public String getChannel_id() {
            return channel_id;
        }

        public String getTitle() {
            return title;
        }

        public String getIntroduct() {
            return introduct;
        }

        public String getImages() {
            return images;
        }

        public String getTeaimage() {
            return teaimage;
        }

        public String getNickname() {
            return nickname;
        }

        public long getCreatetime() {
            return createtime;
        }

        public int getHits() {
            return hits;
        }

        public int getLikes() {
            return likes;
        }

        public void setLikes(int likes) {
            this.likes = likes;
        }

        public int getRewards() {
            return rewards;
        }

        public int getComments() {
            return comments;
        }

        public int getZan() {
            return zan;
        }

        public void setZan(int zan) {
            this.zan = zan;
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
    }
}
