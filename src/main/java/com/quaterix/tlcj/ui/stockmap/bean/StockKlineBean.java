/*
 * Holds a list of minute candles. ReadDataUtils.group reads time, open, high, low and close from
 * each DataBean in list order and merges consecutive entries of the same period. volume and amount
 * are not used in that grouping.
 */
package com.quaterix.tlcj.ui.stockmap.bean;

import java.util.List;

public class StockKlineBean {

    /**
     * May be null; group then returns an empty list, and loadKline shows tv_noopen.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Epoch milliseconds.
         */
        private long time;
        private double open;
        private double high;
        private double low;
        private double close;
        /**
         * Running total of the day's volume.
         */
        private double volume;
        private double amount;

        public long getTime() {
            return time;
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

        public double getClose() {
            return close;
        }

        public double getVolume() {
            return volume;
        }

        public double getAmount() {
            return amount;
        }
    }
}
