/*
 * Holds a list of selectable items, each with an int id, title, type string, channel id and
 * teacher id.
 */
package com.quaterix.tlcj.ui.home.bean;

import java.util.List;

/**
 * The 精选 banner items.
 */
public class SelectBean {

    private int code;
    /**
     * A bare list rather than an object wrapping one.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String title;
        /**
         * type here is a String, unlike the int type in the other content beans, so it is compared
         * as text.
         */
        private String type;
        /**
         * channel_id and teacher_id are Strings and stay null when absent.
         */
        private String channel_id;
        private String teacher_id;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getChannel_id() {
            return channel_id;
        }

        public String getTeacher_id() {
            return teacher_id;
        }
    }
}
