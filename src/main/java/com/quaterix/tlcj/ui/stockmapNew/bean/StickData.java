/*
 * Plain holder for one K-line period: start time in epoch milliseconds, open, high, low and close
 * prices, volume and turnover. Values go in through the setters, and KLineView reads them to draw
 * candles, volume bars, MACD and KDJ.
 */
package com.quaterix.tlcj.ui.stockmapNew.bean;

/**
 * One candle of the K-line chart.
 */
public class StickData {

    /**
     * KLineView formats this as HH:mm or MM-dd for the first and last labels of the time axis.
     */
    private long time;
    private double open;
    private double high;
    private double low;
    /**
     * The chart reads the close for candle color and as the input to both MACD and KDJ.
     */
    private double close;
    /**
     * Volume of this period.
     */
    private long count;
    /**
     * Turnover of this period.
     */
    private double money;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public double getOpen() {
        return open;
    }

    public void setOpen(double open) {
        this.open = open;
    }

    public double getHigh() {
        return high;
    }

    public void setHigh(double high) {
        this.high = high;
    }

    public double getLow() {
        return low;
    }

    public void setLow(double low) {
        this.low = low;
    }

    public double getClose() {
        return close;
    }

    public void setClose(double close) {
        this.close = close;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setMoney(double money) {
        this.money = money;
    }
}
