/*
 * Holds one answer of index quotes: a status code, a message and rows. Each row gives a name, a
 * latest price, a price increase and a percent change, all numbers except the name.
 */
package com.quaterix.tlcj.ui.home.fragment_hangqing.Bean;

import java.util.List;

public class StockDPdataBean {

    private int code;
    private String msg;
    /**
     * Null when the answer has no rows.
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

        /**
         * Index name, e.g. 上证指数.
         */
        private String name;
        /**
         * Doubles, so an absent value reads 0.0 and cannot be told from a real zero.
         */
        private double newPrice;
        private double priceIncrease;
        /**
         * Change in percent.
         */
        private double zhangfu;

        public String getName() {
            return name;
        }

        public double getNewPrice() {
            return newPrice;
        }

        public double getPriceIncrease() {
            return priceIncrease;
        }

        public double getZhangfu() {
            return zhangfu;
        }
    }
}
