/*
 * Holds one answer reviewing a stock plan's records: a status code and a list of rows. Each row
 * gives a name, a stock field, buy and sell prices and a rate, all as strings.
 */
package com.quaterix.tlcj.ui.home.bean;

import java.util.List;

/**
 * The record review of a stock plan.
 */
public class StockOwnershipRetroBean {

    private int code;
    /**
     * Stays null when the answer omits it, so check it before looping.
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
        private String buy_price;
        private String sell_price;
        /**
         * Text like the prices, so callers that compute with the rate must parse it themselves.
         */
        private String rate;

        public String getName() {
            return name;
        }

        public String getStock() {
            return stock;
        }

        public String getBuy_price() {
            return buy_price;
        }

        public String getSell_price() {
            return sell_price;
        }

        public String getRate() {
            return rate;
        }
    }
}
