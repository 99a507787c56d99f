package com.quaterix.tlcj.ui.home.bean;

/**
 * Whether a stock is in the watchlist: data 1 yes, 0 no.
 */
public class IsAddAutoStockBaseBean {

    private int code;
    private int data;

    public int getCode() {
        return code;
    }

    public int getData() {
        return data;
    }
}
