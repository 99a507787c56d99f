/* Stand-in for MPAndroidChart 3.0.x (not served by any registry): only the members this app calls. */
package com.github.mikephil.charting.components;

/** The chart's description; charts neither keep nor draw it. */
public class Description extends ComponentBase {
}
