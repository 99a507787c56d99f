/*
 * Holds a member's personal-center response: an integer code, a message, a time string and a
 * nested DataBean of nine integer counters. Both classes only store values through plain getters
 * and setters, with no checks or derived fields. Whatever a caller sets is returned unchanged.
 * Both implement Serializable, so a filled instance can be written out and read back as one object
 * graph.
 */
package com.quaterix.tlcj.ui.member.Bean.Bean;

import java.io.Serializable;

/**
 * No field here is checked against another. Until set, code reads 0 and data, msg and time read
 * null, so a reader of getData has to handle null.
 */
public class PersionCenterCountBean implements Serializable{

    private int code;
    /**
     * getData returns this same reference, so changes made through it show in this object.
     */
    private DataBean data;
    private String msg;
    /**
     * Kept as text and never parsed here, so any format is stored as given.
     */
    private String time;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * DataBean must also implement Serializable, or serializing the outer object with a non-null
     * data reference would throw NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private int browse_log_count;
        private int collect_count;
        private int content_subs_count;
        private int article_review_count;
        /**
         * Kept as an int like the counts, so it holds whole numbers only and cannot exceed
         * 2147483647. No unit conversion happens in this class.
         */
        private int order_pay_sumfee;
        private int order_pay_count;
        private int public_video_count;
        private int private_video_count;
        private int teacher_subs_count;

        public int getBrowse_log_count() {
            return browse_log_count;
        }

        public void setBrowse_log_count(int browse_log_count) {
            this.browse_log_count = browse_log_count;
        }

        public int getCollect_count() {
            return collect_count;
        }

        public void setCollect_count(int collect_count) {
            this.collect_count = collect_count;
        }

        public int getContent_subs_count() {
            return content_subs_count;
        }

        public void setContent_subs_count(int content_subs_count) {
            this.content_subs_count = content_subs_count;
        }

        public int getArticle_review_count() {
            return article_review_count;
        }

        public void setArticle_review_count(int article_review_count) {
            this.article_review_count = article_review_count;
        }

        public int getOrder_pay_sumfee() {
            return order_pay_sumfee;
        }

        public void setOrder_pay_sumfee(int order_pay_sumfee) {
            this.order_pay_sumfee = order_pay_sumfee;
        }

        public int getOrder_pay_count() {
            return order_pay_count;
        }

        public void setOrder_pay_count(int order_pay_count) {
            this.order_pay_count = order_pay_count;
        }

        public int getPublic_video_count() {
            return public_video_count;
        }

        public void setPublic_video_count(int public_video_count) {
            this.public_video_count = public_video_count;
        }

        public int getPrivate_video_count() {
            return private_video_count;
        }

        public void setPrivate_video_count(int private_video_count) {
            this.private_video_count = private_video_count;
        }

        public int getTeacher_subs_count() {
            return teacher_subs_count;
        }

        public void setTeacher_subs_count(int teacher_subs_count) {
            this.teacher_subs_count = teacher_subs_count;
        }
    }
}
