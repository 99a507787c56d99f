/*
 * Holds a reply whose data is a list of items, each with an id, introduct text and likes and
 * comments counts.
 */
package com.quaterix.tlcj.ui.member.Bean;

import java.util.List;

public class CollectimportnewsBean {

    private int code;
    private String msg;
    /**
     * Null, not empty, when the reply carries no data key; inside an item an absent count reads as
     * 0.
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
        private String introduct;
        private int likes;
        private int comments;

        public int getId() {
            return id;
        }

        public String getIntroduct() {
            return introduct;
        }

        public int getLikes() {
            return likes;
        }

        public int getComments() {
            return comments;
        }
    }
}
