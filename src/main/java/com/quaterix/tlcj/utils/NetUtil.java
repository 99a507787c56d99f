/*
 * Reports whether the device has a connected network by asking the system ConnectivityManager
 * through the application instance, so callers need no Context.
 */
package com.quaterix.tlcj.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quaterix.tlcj.Application;

public class NetUtil {

    /**
     * True when the device has a connected network.
     */
    public static boolean checkNetWork() {
        ConnectivityManager manager = (ConnectivityManager) Application.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the info is null, which counts as offline.
        return info != null && info.isConnected();
    }
}
