package com.brinedor.flashlight.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.brinedor.flashlight.FlashlightApplication;

/**
 * Static access to the app's default SharedPreferences. It goes through
 * FlashlightApplication.getAppContext(), so it works only after the application's onCreate has
 * set the context.
 */
public class PreferenceHelper {

    private static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(FlashlightApplication.getAppContext());
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }
}
