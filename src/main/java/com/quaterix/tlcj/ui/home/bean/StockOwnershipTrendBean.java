/*
 * Holds one answer with two rate series for a stock plan, hs and pool. Each is a list of rate/date
 * string pairs. The two row classes have identical fields but stay separate types. Unlike most
 * answers here, they have setters, so a caller can rewrite a row's rate or date after it has been
 * parsed.
 */
package com.quaterix.tlcj.ui.home.bean;

import java.util.List;

/**
 * Earnings trend of a stock plan (pool) against the Shanghai index (hs), one rate per date.
 */
public class StockOwnershipTrendBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * hs and pool are separate lists with no shared key except position and date. Pairing them
         * by index only lines up when both have the same length and dates. Either list may be
         * null.
         */
        private List<HsBean> hs;
        private List<PoolBean> pool;

        public List<HsBean> getHs() {
            return hs;
        }

        public List<PoolBean> getPool() {
            return pool;
        }

        public static class HsBean {

            private String rate;
            private String date;

            public String getRate() {
                return rate;
            }

            public void setRate(String rate) {
                this.rate = rate;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }
        }

        public static class PoolBean {

            private String rate;
            private String date;

            public String getRate() {
                return rate;
            }

            public void setRate(String rate) {
                this.rate = rate;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }
        }
    }
}
