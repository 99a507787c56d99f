/*
 * Holds the most searched stocks: a status code and a list of name/code rows.
 */
package com.quaterix.tlcj.ui.home.bean;

import java.util.List;

/**
 * The most searched stocks.
 */
public class StockhotSearchlistBean {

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
         * A string, separate from the int code of the enclosing answer that has the same name.
         */
        private String code;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }
}
