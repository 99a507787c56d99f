/*
 * Holds a stock plan's pool as one object rather than a list: today, yue and all earnings, plus
 * position, available, capital and assets, each kept as text.
 */
package com.quaterix.tlcj.ui.home.bean;

/**
 * A stock plan's pool: earnings, position and funds, as text.
 */
public class StockOwnershipStockPoolBean {

    private int code;
    /**
     * A single object with no rows, and null when the answer carries no data. Every value inside
     * is a string, so callers must parse it before doing arithmetic or comparing amounts.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String today;
        private String yue;
        private String all;
        private String position;
        private String available;
        private String capital;
        private String assets;

        public String getToday() {
            return today;
        }

        public String getYue() {
            return yue;
        }

        public String getAll() {
            return all;
        }

        public String getPosition() {
            return position;
        }

        public String getAvailable() {
            return available;
        }

        public String getCapital() {
            return capital;
        }

        public String getAssets() {
            return assets;
        }
    }
}
