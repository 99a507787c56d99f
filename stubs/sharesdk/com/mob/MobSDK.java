/* Stand-in for MobSDK (not served by any registry): only the members this app calls. */
package com.mob;

import android.content.Context;

/** Keeps the application context the SDK was initialised with (the app's start-up calls init). */
public class MobSDK {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
