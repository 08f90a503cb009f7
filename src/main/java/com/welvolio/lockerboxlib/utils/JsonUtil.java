package com.welvolio.lockerboxlib.utils;

import com.welvolio.lockerboxlib.utils.trinea.JSONUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lenient JSON getters: a missing key, a null object or a value of the wrong type gives 0 for
 * numbers, null for objects and strings and an empty array for arrays (or the given default in
 * the three-argument forms), instead of throwing.
 */
public class JsonUtil {

    public static JSONObject getJSONObject(JSONObject obj, String key) {
        return obj == null ? null : obj.optJSONObject(key);
    }

    /**
     * The array under the key; an empty array when there is none, so callers can loop at once.
     */
    public static JSONArray getJSONArray(JSONObject obj, String key) {
        JSONArray value = obj == null ? null : obj.optJSONArray(key);
        return value == null ? new JSONArray() : value;
    }

    public static String getJSONValue(JSONObject obj, String key) {
        return obj == null || !obj.has(key) || obj.isNull(key) ? null : obj.optString(key);
    }

    public static float getJSONFloat(JSONObject obj, String key) {
        return obj == null ? 0 : (float) obj.optDouble(key, 0);
    }

    public static double getJSONDouble(JSONObject obj, String key) {
        return obj == null ? 0 : obj.optDouble(key, 0);
    }

    public static Long getJSONLong(JSONObject obj, String key) {
        return obj == null ? 0L : obj.optLong(key, 0);
    }

    public static int getJSONInteger(JSONObject obj, String key) {
        return obj == null ? 0 : obj.optInt(key, 0);
    }

    public static JSONObject getJsonArrayItem(JSONArray array, int index) {
        return array == null ? null : array.optJSONObject(index);
    }

    // The forms with a default are those of trinea.JSONUtils.

    public static String getString(JSONObject obj, String key, String defaultValue) {
        return JSONUtils.getString(obj, key, defaultValue);
    }

    public static int getInt(JSONObject obj, String key, int defaultValue) {
        return JSONUtils.getInt(obj, key, defaultValue);
    }

    public static long getLong(JSONObject obj, String key, long defaultValue) {
        return JSONUtils.getLong(obj, key, defaultValue);
    }

    public static boolean getBoolean(JSONObject obj, String key, boolean defaultValue) {
        return JSONUtils.getBoolean(obj, key, defaultValue);
    }

    public static JSONObject getJSONObject(JSONObject obj, String key, JSONObject defaultValue) {
        return JSONUtils.getJSONObject(obj, key, defaultValue);
    }
}
