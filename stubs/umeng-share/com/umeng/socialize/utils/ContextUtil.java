/* Stand-in for the Umeng share SDK utils (not served by any registry): only the members this app calls. */
package com.umeng.socialize.utils;

/** Facts about the app from the context kept in DeviceConfig. */
public class ContextUtil {

    public static String getPackageName() {
        return DeviceConfig.context.getPackageName();
    }
}
