/*
 * Holds a list of price options, each with a String price, an int month and a String unit_price.
 */
package com.quaterix.tlcj.ui.home.bean;

import java.util.List;

/**
 * Prices of a live-room service for 1, 3 and 12 months.
 */
public class OpenliveServicePriceBean {

    private int code;
    /**
     * The payload here is the list itself rather than an object wrapping it.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String price;
        private int month;
        /**
         * Sent separately from price; it is not derived from price and month here.
         */
        private String unit_price;

        public String getPrice() {
            return price;
        }

        public int getMonth() {
            return month;
        }

        public String getUnit_price() {
            return unit_price;
        }
    }
}
