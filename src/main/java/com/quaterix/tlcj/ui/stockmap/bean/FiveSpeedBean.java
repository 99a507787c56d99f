/*
 * Immutable value: all four fields are set only in the constructor and exposed only through
 * getters. StockMoreFiveSpeedbuyAdapter reads the label, price, previous close and volume of each
 * row.
 */
package com.quaterix.tlcj.ui.stockmap.bean;

/**
 * One level of the five-level order book, built by the quote screens.
 */
public class FiveSpeedBean {

    private String label;
    private double price;
    /**
     * Reference price for row colouring: a price above it is coloured as a rise, below it as a
     * fall, equal as neutral.
     */
    private double lastClose;
    private double volume;

    public FiveSpeedBean(String label, double price, double lastClose, double volume) {
        this.label = label;
        this.price = price;
        this.lastClose = lastClose;
        this.volume = volume;
    }

    public String getLabel() {
        return label;
    }

    public double getPrice() {
        return price;
    }

    public double getLastClose() {
        return lastClose;
    }

    public double getVolume() {
        return volume;
    }
}
