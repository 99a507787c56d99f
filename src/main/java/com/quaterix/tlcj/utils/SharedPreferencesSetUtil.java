package com.quaterix.tlcj.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Ordered lists of strings (such as the search history) kept in their own SharedPreferences
 * file, stored as JSON.
 */
public class SharedPreferencesSetUtil {

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public SharedPreferencesSetUtil(Context context, String fileName) {
        preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public void setSearchhistoryList(String key, List<String> list) {
        preferences.edit().putString(key, gson.toJson(list)).apply();
    }

    /**
     * The stored list in its order, or an empty list when none was stored.
     */
    public List<String> getSearchhistoryList(String key) {
        String json = preferences.getString(key, null);
        if (json == null) {
            return new ArrayList<>();
        }
        return gson.fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }
}
