package com.quaterix.tlcj.ui.emoji.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values of the emotion keyboard (e.g. the selected tab), kept in their own preferences.
 */
public class SharedPreferencedUtils {

    private static final String PREFS_NAME = "emotion_keyboard";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void setInteger(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static int getInteger(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }
}
