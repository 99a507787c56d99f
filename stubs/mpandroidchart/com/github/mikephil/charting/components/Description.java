/* Stand-in for MPAndroidChart 3.0.x (not served by any registry): only the members this app calls. */
package com.github.mikephil.charting.components;

/** The chart's description; the app only switches it off (this stand-in draws no description text). */
public class Description extends ComponentBase {
}
