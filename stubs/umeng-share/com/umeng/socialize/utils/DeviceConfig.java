/* Stand-in for the Umeng share SDK utils (not served by any registry): only the members this app calls. */
package com.umeng.socialize.utils;

import android.content.Context;

/** The application context the SDK keeps; the app's start-up must set it (the SDK's init did so). */
public class DeviceConfig {

    public static Context context;
}
