package com.quaterix.tlcj.ui.home.bean;

/**
 * One point of the client's accumulated rate in the bundled line_chart.json.
 */
public class IncomeBean {

    private String tradeDate;
    private double value;

    public String getTradeDate() {
        return tradeDate;
    }

    public double getValue() {
        return value;
    }
}
