/*
 * Reads and writes single values in the app's default SharedPreferences. Each call fetches that
 * preferences object again instead of keeping one.
 */
package com.galdeno.fuyou.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * @ClassName: PreferenceUtils
 * @Description: 【默认SharedPreferences的读写】
 */
public class PreferenceUtils {
    private PreferenceUtils() {
    }

    public static String getPrefString(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    public static void setPrefString(Context context, String key, String value) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // getPrefString that follows sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static void setPrefBoolean(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
