/* Stand-in for MPAndroidChart 3.0.x (not served by any registry): only the members this app calls. */
package com.github.mikephil.charting.components;

/** A horizontal or vertical line at one axis value. */
public class LimitLine extends ComponentBase {
}
