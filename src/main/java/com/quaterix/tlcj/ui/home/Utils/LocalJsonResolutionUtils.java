package com.quaterix.tlcj.ui.home.Utils;

import android.content.Context;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Reads a JSON file shipped in the app's assets and turns it into a bean.
 */
public class LocalJsonResolutionUtils {

    /**
     * Parses assets/fileName as clazz. Returns null when the file cannot be read.
     */
    public static <T> T JsonToObject(Context context, String fileName, Class<T> clazz) {
        String json = getJson(context, fileName);
        if (json == null) {
            return null;
        }
        return new Gson().fromJson(json, clazz);
    }

    private static String getJson(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return builder.toString();
    }
}
