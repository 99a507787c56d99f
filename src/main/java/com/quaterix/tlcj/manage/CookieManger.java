package com.quaterix.tlcj.manage;

import android.content.Context;

import com.quaterix.tlcj.utils.UserUtils;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * OkHttp cookie jar of the API client: every cookie a response sets is kept in the
 * PersistentCookieStore and sent back with later requests to the same host; the last one set (the
 * login's session cookie) is also kept, encoded, as UserUtils' user code for the web pages.
 */
public class CookieManger implements CookieJar {

    private final PersistentCookieStore cookieStore;

    public CookieManger(Context context) {
        cookieStore = new PersistentCookieStore(context);
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        for (Cookie cookie : cookies) {
            cookieStore.add(url, cookie);
            // The web pages' syncCookie hands this one to the WebView (UserUtils.getUserCode()).
            UserUtils.storeUserCode(cookie.expiresAt() < System.currentTimeMillis()
                    ? null : cookieStore.encodeCookie(url, cookie));
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return cookieStore.get(url);
    }
}
