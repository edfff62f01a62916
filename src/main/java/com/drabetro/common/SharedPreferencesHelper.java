/*
 * Wraps one named preferences file for boolean flags behind a lazily created singleton.
 */
package com.drabetro.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags kept across restarts in the app's preferences.
 */
public class SharedPreferencesHelper {
    private static SharedPreferencesHelper instance;
    private SharedPreferences preferences;

    public static SharedPreferencesHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPreferencesHelper();
        }
        // The preferences are fetched again through the application context on every getInstance
        // call, so no activity is held. preferences is null until this runs, so callers must go
        // through getInstance before using the other methods.
        instance.preferences = context.getApplicationContext().getSharedPreferences("drabetro", Context.MODE_PRIVATE);
        return instance;
    }

    public void saveKey(String key, boolean value) {
        // apply writes to disk in the background, but the new value can be read from these
        // preferences straight away.
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getKeyBooleanValue(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }
}
