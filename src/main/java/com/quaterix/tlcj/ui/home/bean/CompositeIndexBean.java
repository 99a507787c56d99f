package com.quaterix.tlcj.ui.home.bean;

/**
 * One point of the Shanghai composite index in the bundled line_chart.json.
 */
public class CompositeIndexBean {

    private float rate;

    public float getRate() {
        return rate;
    }
}
