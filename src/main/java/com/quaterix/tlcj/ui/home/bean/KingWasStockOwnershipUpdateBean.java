/*
 * Holds today's operations of a stock plan as a list of entries under data. Each entry has name,
 * stock, interval and operation as strings, and the getters return them unchanged.
 */
package com.quaterix.tlcj.ui.home.bean;

import java.util.List;

/**
 * Today's operations of a stock plan (/api/sinbad/stock_plan/today).
 */
public class KingWasStockOwnershipUpdateBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String name;
            private String stock;
            /**
             * interval and operation stay raw strings. No parsing or checking happens here, so
             * whatever format the server sends reaches the caller as is.
             */
            private String interval;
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

            public String getOperation() {
                return operation;
            }
        }
    }
}
