package com.quaterix.tlcj.utils;

import android.content.Context;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.quaterix.tlcj.manage.PersistentCookieStore;

import okhttp3.Cookie;

/**
 * Hands the signed-in user's cookies to the WebViews.
 */
public class WebCookieUtils {

    /**
     * Clears the WebView cookies, then sets the stored login cookies (user code, user id, master
     * name) for url, so the H5 page at url sees the current user (e.g. after a payment).
     */
    public static void syncCookie(Context context, String url) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();

        if (UserUtils.getUserCode() != null) {
            PersistentCookieStore cookieStore = new PersistentCookieStore(context);
            String[] stored = {UserUtils.getUserCode(), UserUtils.getTopUserID(), UserUtils.getTopMasterName()};
            for (String encoded : stored) {
                Cookie cookie = cookieStore.decodeCookie(encoded);
                if (cookie != null) {
                    // only the cookie name is logged, never its value
                    Log.d("syncCookie", cookie.name());
                    cookieManager.setCookie(url, cookie.toString());
                }
            }
        }
    }
}
