/*
 * Typed JSON getters that fall back to a given default when the object is null or the key is
 * absent; apart from getJSONObject and getJSONArray, they rely on org.json's opt methods, which
 * convert compatible values.
 */
package com.welvolio.lockerboxlib.utils.trinea;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JSON getters with a default: the default is returned when the object is null, the key is
 * missing or the value has another type.
 */
public class JSONUtils {

    public static String getString(JSONObject obj, String key, String defaultValue) {
        // has and isNull are checked first because optString would turn a JSON null into the text
        // "null".
        if (obj == null || !obj.has(key) || obj.isNull(key)) {
            return defaultValue;
        }
        // Numbers and booleans come back as text, e.g. 5 gives "5".
        return obj.optString(key, defaultValue);
    }

    public static int getInt(JSONObject obj, String key, int defaultValue) {
        // optInt converts: 3.9 gives 3 and the string "42" gives 42; only a value that does not
        // parse falls back to the default.
        return obj == null ? defaultValue : obj.optInt(key, defaultValue);
    }

    public static long getLong(JSONObject obj, String key, long defaultValue) {
        return obj == null ? defaultValue : obj.optLong(key, defaultValue);
    }

    public static double getDouble(JSONObject obj, String key, double defaultValue) {
        return obj == null ? defaultValue : obj.optDouble(key, defaultValue);
    }

    public static boolean getBoolean(JSONObject obj, String key, boolean defaultValue) {
        // The strings "true" and "false" are accepted in any case.
        return obj == null ? defaultValue : obj.optBoolean(key, defaultValue);
    }

    public static JSONObject getJSONObject(JSONObject obj, String key, JSONObject defaultValue) {
        // optJSONObject gives null for a value of another type as well, so the default covers both
        // a missing key and a wrong type.
        JSONObject value = obj == null ? null : obj.optJSONObject(key);
        return value == null ? defaultValue : value;
    }

    public static JSONArray getJSONArray(JSONObject obj, String key, JSONArray defaultValue) {
        JSONArray value = obj == null ? null : obj.optJSONArray(key);
        return value == null ? defaultValue : value;
    }
}
