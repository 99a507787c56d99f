/*
 * Holds a flat stock list response. Each entry carries a name, a String code, and a double price
 * and change directly.
 */
package com.quaterix.tlcj.ui.home.bean;

import java.util.List;

/**
 * A stock list with price and change.
 */
public class StockListTestBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        /**
         * A String stock code, distinct from the outer int status code.
         */
        private String code;
        private double price;
        private double chg;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public double getPrice() {
            return price;
        }

        public double getChg() {
            return chg;
        }
    }
}
