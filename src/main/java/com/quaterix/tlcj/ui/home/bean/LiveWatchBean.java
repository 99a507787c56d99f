/*
 * Holds a live room's viewer count as data.count_group. It reads as 0 when the key is missing.
 */
package com.quaterix.tlcj.ui.home.bean;

/**
 * Number of viewers in a live room.
 */
public class LiveWatchBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int count_group;

        public int getCount_group() {
            return count_group;
        }
    }
}
