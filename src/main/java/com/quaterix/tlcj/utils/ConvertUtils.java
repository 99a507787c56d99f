/*
 * Converts pixel values to dp or sp by dividing by the screen's density or font scale, rounding to
 * the nearest whole unit.
 */
package com.quaterix.tlcj.utils;

import android.content.Context;

/**
 * Pixel conversions, rounded to the nearest whole unit.
 */
public class ConvertUtils {

    public static int px2dp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds: 47 px at density 3.0 gives 15.67 + 0.5 = 16.17, so
        // 16.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int px2sp(Context context, float pxValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }
}
