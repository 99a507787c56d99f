package com.quaterix.tlcj.manage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import com.quaterix.tlcj.utils.WebCookieUtils;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookies kept per host in SharedPreferences "CookiePrefsFile", so they outlive the process. Each
 * cookie is stored encoded (see encodeCookie): its Set-Cookie text together with the host it came
 * from. The host entry "host" lists the cookie names kept for that host, comma separated; each
 * cookie sits under "cookie_" + name + "@" + host.
 */
public class PersistentCookieStore {

    private static final String COOKIE_PREFS = "CookiePrefsFile";
    private static final String COOKIE_NAME_PREFIX = "cookie_";

    private final SharedPreferences cookiePrefs;

    public PersistentCookieStore(Context context) {
        cookiePrefs = context.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Keeps the cookie for the url's host, replacing one of the same name. A cookie that has
     * already expired removes the stored one instead.
     */
    public void add(HttpUrl url, Cookie cookie) {
        String host = url.host();
        List<String> names = names(host);
        String key = COOKIE_NAME_PREFIX + cookie.name() + "@" + host;
        SharedPreferences.Editor editor = cookiePrefs.edit();
        if (cookie.expiresAt() < System.currentTimeMillis()) {
            names.remove(cookie.name());
            editor.remove(key);
        } else {
            if (!names.contains(cookie.name())) {
                names.add(cookie.name());
            }
            editor.putString(key, encodeCookie(url, cookie));
        }
        editor.putString(host, join(names));
        editor.apply();
    }

    /**
     * The stored cookies for the url's host that have not expired and match the url (path,
     * secure flag).
     */
    public List<Cookie> get(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        String host = url.host();
        for (String name : names(host)) {
            Cookie cookie = decodeCookie(cookiePrefs.getString(COOKIE_NAME_PREFIX + name + "@" + host, null));
            if (cookie != null && cookie.expiresAt() >= System.currentTimeMillis() && cookie.matches(url)) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    /**
     * "url\nSet-Cookie text": the url the cookie came from is needed to parse it back.
     */
    public String encodeCookie(HttpUrl url, Cookie cookie) {
        return url.toString() + "\n" + cookie.toString();
    }

    /**
     * Reverses encodeCookie. Null (or anything not made by encodeCookie) gives null.
     */
    public Cookie decodeCookie(String cookieString) {
        if (cookieString == null) {
            return null;
        }
        int split = cookieString.indexOf('\n');
        if (split < 0) {
            return null;
        }
        HttpUrl url = HttpUrl.parse(cookieString.substring(0, split));
        if (url == null) {
            return null;
        }
        return Cookie.parse(url, cookieString.substring(split + 1));
    }

    private List<String> names(String host) {
        List<String> names = new ArrayList<>();
        String joined = cookiePrefs.getString(host, "");
        for (String name : joined.split(",")) {
            if (!name.isEmpty()) {
                names.add(name);
            }
        }
        return names;
    }

    private static String join(List<String> names) {
        StringBuilder sb = new StringBuilder();
        for (String name : names) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(name);
        }
        return sb.toString();
    }

    /** Hands the stored login cookies to the WebView for url (see WebCookieUtils). */
    public static void syncCookie(Context context, String url) {
        WebCookieUtils.syncCookie(context, url);
    }
}
