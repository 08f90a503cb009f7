package com.brinedor.lock.screen.wallpaper.utils;

import android.content.Context;

/**
 * Addresses of the wallpaper service: category pages (offset paging) and resized images.
 */
public class ImageUrlUtils {

    static final String API_HOST = "https://wallpaper-api.example";
    /** Items per page when no limit is given. */
    static final int DEFAULT_LIMIT = 30;

    public static String buildUrl(int category, int mixid, int offset) {
        return buildUrlWithLimit(category, mixid, offset, DEFAULT_LIMIT);
    }

    public static String buildUrlWithLimit(int category, int mixid, int offset, int limit) {
        // lockerbox.wallpaper.server (e.g. http://127.0.0.1:PORT) points the pages at another server
        return System.getProperty("lockerbox.wallpaper.server", API_HOST) + "/v1/category/" + category + "/wallpaper?mixid=" + mixid + "&offset=" + offset + "&limit=" + limit;
    }

    /** The image scaled to fit width x height. */
    public static String buildImageUrl(String url, int width, int height) {
        if (url == null || url.length() == 0) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "w=" + width + "&h=" + height;
    }

    public static String buildPreviewUrl(String url, int width, int height) {
        return buildImageUrl(url, width, height);
    }

    /** Previews are a third of the screen. */
    public static int getPreviewWidth(Context context) {
        return DensityUtils.getScreenWidth(context) / 3;
    }

    public static int getPreviewHeight(Context context) {
        return DensityUtils.getScreenHeight(context) / 3;
    }
}
