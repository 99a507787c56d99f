/*
 * Holds the watchlist reply: the status code, and under data a list of rows with each stock's name
 * and code. The server fields have only getters. The one settable field, select, lets the edit
 * screen keep each row's tick state on the row itself.
 */
package com.quaterix.tlcj.ui.home.bean;

import java.util.List;

/**
 * Watchlist (自选股) page from /api/sinbad/optionalstock/index.
 */
public class AutoStockNewListBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String stock_name;
            private String stock_code;
            // Not sent by the server: the edit screen's tick state for this row.
            private boolean select;

            public String getStock_name() {
                return stock_name;
            }

            public String getStock_code() {
                return stock_code;
            }

            public boolean isSelect() {
                return select;
            }

            /**
             * select starts false for every parsed row, so nothing is ticked until the screen sets
             * it.
             */
            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
