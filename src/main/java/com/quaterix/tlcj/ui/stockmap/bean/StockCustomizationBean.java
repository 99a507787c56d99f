/*
 * Holds a list of per-stock quote records with price, previous close, daily open, high and low,
 * change, amount and turnover rate. Every field has only a getter, and no code in this class
 * assigns them. Values therefore come from whatever fills instances, and getData may return null
 * when nothing has filled them.
 */
package com.quaterix.tlcj.ui.stockmap.bean;

import java.util.List;

public class StockCustomizationBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private double price;
        /**
         * Previous session's close, the base for judging the current price as a rise or a fall.
         */
        private double last_close;
        private double open;
        private double high;
        private double low;
        /**
         * Change in percent.
         */
        private double chg;
        private double amount;
        /**
         * Turnover rate.
         */
        private double t_rate;

        public double getPrice() {
            return price;
        }

        public double getLast_close() {
            return last_close;
        }

        public double getOpen() {
            return open;
        }

        public double getHigh() {
            return high;
        }

        public double getLow() {
            return low;
        }

        public double getChg() {
            return chg;
        }

        public double getAmount() {
            return amount;
        }

        public double getT_rate() {
            return t_rate;
        }
    }
}
