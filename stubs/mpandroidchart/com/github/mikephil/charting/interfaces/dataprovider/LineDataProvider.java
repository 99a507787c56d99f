/* Stand-in for MPAndroidChart 3.0.x (not served by any registry): only the members this app calls. */
package com.github.mikephil.charting.interfaces.dataprovider;

/** A chart that holds line data (handed to fill formatters). */
public interface LineDataProvider {
}
