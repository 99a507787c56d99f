/*
 * Holds the one-day-trip response: a list of stock rows plus one thumbnail string and one content
 * string for the page. Each row has a name, stock, zhisun, price and createtime, all read through
 * getters.
 */
package com.quaterix.tlcj.ui.home.bean;

import java.util.List;

/**
 * The one-day-trip (一日游) stock picks with the page's picture and text.
 */
public class OneDayTourStockListBean {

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
         * Null when absent; check before iterating.
         */
        private List<DaytripBean> daytrip;
        private String thumb;
        private String content;

        public List<DaytripBean> getDaytrip() {
            return daytrip;
        }

        public String getThumb() {
            return thumb;
        }

        public String getContent() {
            return content;
        }

        public static class DaytripBean {

            private String name;
            private String stock;
            /**
             * zhisun and price are Strings, so comparing them numerically needs parsing.
             */
            private String zhisun;
            private String price;
            /**
             * A raw long; no unit is applied here.
             */
            private long createtime;

            public String getName() {
                return name;
            }

            public String getStock() {
                return stock;
            }

            public String getZhisun() {
                return zhisun;
            }

            public String getPrice() {
                return price;
            }

            public long getCreatetime() {
                return createtime;
            }
        }
    }
}
