/* Stand-in for the Umeng share SDK utils (not served by any registry): only the members this app calls. */
package com.umeng.socialize.utils;

/** The SDK's logger: debug lines under the tag "umengsocial". */
public class Log {

    private static final String TAG = "umengsocial";

    public static void d(String msg) {
        android.util.Log.d(TAG, msg);
    }
}
