/*
 * Reads settings from the private preferences file app_data. Each getter falls back to a string
 * resource, or to false for mourning, when its key is unset; nothing here writes them.
 */
package com.drabetro.client.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabetro.client.R;

/**
 * The app's settings: theme colour, mourning style and the backend's address.
 */
public class AppData {

    private static SharedPreferences settings(Context context) {
        return context.getSharedPreferences("app_data", Context.MODE_PRIVATE);
    }

    public static String getThemeColor(Context context) {
        return settings(context).getString("themeColor", context.getString(R.string.theme_color));
    }

    public static boolean isMournStyle(Context context) {
        return settings(context).getBoolean("mournStyle", false);
    }

    /**
     * Request paths are appended straight after this value, so it must end with a slash.
     */
    public static String getHost(Context context) {
        return settings(context).getString("host", context.getString(R.string.host));
    }
}
