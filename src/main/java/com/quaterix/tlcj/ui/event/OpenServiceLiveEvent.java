package com.quaterix.tlcj.ui.event;

/**
 * The live-room service price picked in the price list: unit price, total price and months.
 */
public class OpenServiceLiveEvent {

    private String unit_price;
    private String price;
    private int month;

    public OpenServiceLiveEvent(String unit_price, String price, int month) {
        this.unit_price = unit_price;
        this.price = price;
        this.month = month;
    }

    public int getMonth() {
        return month;
    }
}
