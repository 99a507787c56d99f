/* Stand-in for MPAndroidChart 3.0.x (not served by any registry): only the members this app calls. */
package com.github.mikephil.charting.components;

/** A vertical axis, left or right of the chart. */
public class YAxis extends AxisBase {

    public enum AxisDependency { LEFT, RIGHT }

    public YAxis(AxisDependency position) {
    }
}
