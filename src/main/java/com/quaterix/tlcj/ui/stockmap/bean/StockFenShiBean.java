package com.quaterix.tlcj.ui.stockmap.bean;

import java.util.List;

public class StockFenShiBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Epoch milliseconds.
         */
        private long time;
        /**
         * Price at this minute (drawn as the intraday line).
         */
        private double price;
        /**
         * Running total of the day's volume.
         */
        private double volume;
        /**
         * Volume of this minute, worked out by the screen from volume.
         */
        private double vol;

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public double getPrice() {
            return price;
        }

        public double getVolume() {
            return volume;
        }

        public double getVol() {
            return vol;
        }

        public void setVol(double vol) {
            this.vol = vol;
        }
    }
}
