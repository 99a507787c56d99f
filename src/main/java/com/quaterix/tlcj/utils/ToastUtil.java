/*
 * Shows a toast with the caller's context, text and duration; nothing is kept between calls.
 */
package com.quaterix.tlcj.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    /**
     * duration is Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public static void show(Context context, String msg, int duration) {
        // The toast is not returned, so callers cannot reposition or cancel it.
        Toast.makeText(context, msg, duration).show();
    }
}
