/*
 * Holds one answer about operations on a stock plan: a status code and a list of rows. Each row
 * gives a stock's name and stock field, a price and the operation as text, plus a numeric creation
 * time.
 */
package com.quaterix.tlcj.ui.home.bean;

import java.util.List;

/**
 * The operating history of a stock plan.
 */
public class StockOwnershipOperationBean {

    private int code;
    /**
     * Stays null when the answer has no data, so check it before iterating.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String stock;
        private String price;
        private String operation;
        /**
         * A long, unlike the other row fields, which are all strings; its unit is whatever the
         * server sends.
         */
        private long createtime;

        public String getName() {
            return name;
        }

        public String getStock() {
            return stock;
        }

        public String getPrice() {
            return price;
        }

        public String getOperation() {
            return operation;
        }

        public long getCreatetime() {
            return createtime;
        }
    }
}
