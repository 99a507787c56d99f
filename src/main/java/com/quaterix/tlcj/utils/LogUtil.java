/*
 * Sends info-level messages to Log.i only while the LOG constant is true. The overloads for
 * numbers and booleans turn the value into a string first. The one-argument form uses the class
 * name of the Application instance as its tag.
 */
package com.quaterix.tlcj.utils;

import android.util.Log;

import com.quaterix.tlcj.Application;

public class LogUtil {

    /**
     * Setting this to false silences every method here.
     */
    private static final boolean LOG = true;

    public static void i(String TAG, String string) {
        if (LOG) {
            Log.i(TAG, string);
        }
    }
    public static void i(String TAG, int i) {
        if (LOG) {
            Log.i(TAG,i+"");
        }
    }
    public static void i(String TAG, double i) {
        if (LOG) {
            Log.i(TAG,i+"");
        }
    }
    public static void i(String TAG, boolean i) {
        if (LOG) {
            Log.i(TAG,i+"");
        }
    }
    public static void i(String string) {
        if (LOG) {
            i(Application.getInstance().getClass().getName(),string);
        }
    }


}
