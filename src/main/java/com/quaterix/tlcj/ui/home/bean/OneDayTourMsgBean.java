/*
 * Holds two parallel series of date and rate pairs, one for the pool and one for the index. Both
 * are read-only lists of string pairs.
 */
package com.quaterix.tlcj.ui.home.bean;

import java.util.List;

/**
 * Earnings trend of the one-day-trip pool (pool) against the Shanghai index (hs), one rate per
 * date (/api/pool/rate).
 */
public class OneDayTourMsgBean {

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
         * hs and pool are separate lists. Nothing here ties an hs entry to a pool entry, so
         * matching them by date or by index is left to the caller.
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

            /**
             * Both rate and date are Strings, so charting them needs parsing, and a null rate must
             * be handled first.
             */
            private String rate;
            private String date;

            public String getRate() {
                return rate;
            }

            public String getDate() {
                return date;
            }
        }

        public static class PoolBean {

            private String rate;
            private String date;

            public String getRate() {
                return rate;
            }

            public String getDate() {
                return date;
            }
        }
    }
}
