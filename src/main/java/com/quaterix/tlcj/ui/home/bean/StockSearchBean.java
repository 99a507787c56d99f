/*
 * Holds one search answer: a status code and a list of matching stocks, each with a name, a label
 * and a block as text. The list stays null when the answer omits it.
 */
package com.quaterix.tlcj.ui.home.bean;

import java.util.List;

/**
 * Stocks matching a search.
 */
public class StockSearchBean {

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
        private String label;
        private String block;

        public String getName() {
            return name;
        }

        public String getLabel() {
            return label;
        }

        public String getBlock() {
            return block;
        }
    }
}
