/*
 * Holds one answer listing a stock plan's position changes: a status code and rows. Each row gives
 * a name, a stock field, an interval, a status and an operation, all strings.
 */
package com.quaterix.tlcj.ui.home.bean;

import java.util.List;

/**
 * The position changes of a stock plan.
 */
public class StockOwnershipUpdateBean {

    private int code;
    /**
     * Null when the answer has no data.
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
        /**
         * interval and status are free text; nothing in this class limits their values.
         */
        private String interval;
        private String status;
        private String operation;

        public String getName() {
            return name;
        }

        public String getStock() {
            return stock;
        }

        public String getInterval() {
            return interval;
        }

        public String getStatus() {
            return status;
        }

        public String getOperation() {
            return operation;
        }
    }
}
