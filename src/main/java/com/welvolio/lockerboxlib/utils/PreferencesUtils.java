package com.welvolio.lockerboxlib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app settings. Both argument orders (key first or context first) work on
 * the same preferences file, so a value written one way is read back the other way.
 */
public class PreferencesUtils {

    public static final String PREFERENCE_NAME = "lockerbox";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defaultValue, Context context) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static boolean putBoolean(String key, boolean value, Context context) {
        return prefs(context).edit().putBoolean(key, value).commit();
    }

    public static String getString(String key, String defaultValue, Context context) {
        return prefs(context).getString(key, defaultValue);
    }

    /**
     * Same as getInt, with the key first.
     */
    public static int getUserDefaultInteger(String key, int defaultValue, Context context) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static boolean putString(Context context, String key, String value) {
        return prefs(context).edit().putString(key, value).commit();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static boolean putInt(Context context, String key, int value) {
        return prefs(context).edit().putInt(key, value).commit();
    }
}
