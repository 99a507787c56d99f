/*
 * Reads the display width in pixels from the context's resources.
 */
package com.quaterix.tlcj.ui.emoji.utils;

import android.content.Context;

public class ScreenUtils {

    /**
     * Screen width in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
