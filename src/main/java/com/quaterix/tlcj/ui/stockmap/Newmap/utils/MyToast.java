/*
 * Shows centered toast messages through static methods, using the application context stored by
 * init. Until init has run, every show call does nothing; after that, one shared Toast is created
 * on first use and reused, so each new message replaces the text and duration of that same toast.
 */
package com.quaterix.tlcj.ui.stockmap.Newmap.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class MyToast {
    @SuppressLint("StaticFieldLeak")
    private static Context context;

    private static Toast mToast;
    private static boolean flag = true;

    public static void init(Application c) {
        MyToast.context = c;
    }

    @SuppressLint("ShowToast")
    private static void showToast(String text, int duration) {
        // Without a context there is nothing to build a Toast from, so the call returns silently.
        if (null != context && flag) {
            // One Toast is reused: later calls swap its text and duration, so the
            // centered position stays.
            if (mToast != null) {
                mToast.setText(text);
                mToast.setDuration(duration);
            } else {
                mToast = Toast.makeText(context, text, duration);
                mToast.setGravity(Gravity.CENTER, 0, 0);
            }
            mToast.show();
        }
    }

    /**
     * Resolves the string resource through the stored context first, so a resource id passed
     * before init is ignored instead of failing.
     */
    public static void showToast(int textRes, int duration) {
        if (null != context) {
            showToast(context.getResources().getString(textRes), duration);
        }
    }

    /**
     * Plain text with the short duration; makeTextLong below differs only in using the long
     * duration.
     */
    public static void makeTextShort(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public static void makeTextLong(String text) {
        showToast(text, Toast.LENGTH_LONG);
    }
}
