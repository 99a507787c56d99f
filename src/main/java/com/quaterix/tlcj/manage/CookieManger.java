package com.quaterix.tlcj.manage;

import android.content.Context;

import com.quaterix.tlcj.utils.UserUtils;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * OkHttp cookie jar of the API client: every cookie a response sets is kept in the
 * PersistentCookieStore and sent back with later requests to the same host. The three the login
 * sets for the web pages (the session "sessionkey", "userid" and "nickname") are also kept,
 * encoded, in UserUtils (user code, top user id, top master name), where syncCookie reads them.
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
            String stored = cookie.expiresAt() < System.currentTimeMillis() ? null : cookieStore.encodeCookie(url, cookie);
            switch (cookie.name()) {
                case "sessionkey":
                    UserUtils.storeUserCode(stored);
                    break;
                case "userid":
                    UserUtils.storeTopUserID(stored);
                    break;
                case "nickname":
                    UserUtils.storeTopMasterName(stored);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return cookieStore.get(url);
    }
}
