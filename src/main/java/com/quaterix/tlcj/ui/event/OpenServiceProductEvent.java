package com.quaterix.tlcj.ui.event;

/**
 * The product service price picked in the price list: name, price, months and kind.
 */
public class OpenServiceProductEvent {

    private String name;
    private String price;
    private int month;
    private int type;

    public OpenServiceProductEvent(String name, String price, int month, int type) {
        this.name = name;
        this.price = price;
        this.month = month;
        this.type = type;
    }

    public String getPrice() {
        return price;
    }

    public int getMonth() {
        return month;
    }
}
