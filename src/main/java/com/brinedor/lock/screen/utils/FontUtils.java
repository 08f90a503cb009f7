package com.brinedor.lock.screen.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/** Typefaces of the themes, loaded once each: from the assets (fonts/...) or from theme files. */
public class FontUtils {

    private static final Map<String, Typeface> cache = new HashMap<String, Typeface>();

    /** A font of the assets, by its path there; the default typeface when it is missing. */
    public static Typeface getFontTypefaceByName(Context context, String assetPath) {
        synchronized (cache) {
            Typeface typeface = cache.get(assetPath);
            if (typeface == null) {
                try {
                    typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
                } catch (Exception e) {
                    typeface = Typeface.DEFAULT;
                }
                cache.put(assetPath, typeface);
            }
            return typeface;
        }
    }

    /** A font file of a theme folder; the default typeface when it is missing. */
    public static Typeface getFontTypefaceByFilePath(Context context, String filePath) {
        synchronized (cache) {
            Typeface typeface = cache.get(filePath);
            if (typeface == null) {
                try {
                    typeface = filePath != null && new File(filePath).exists() ? Typeface.createFromFile(filePath) : Typeface.DEFAULT;
                } catch (Exception e) {
                    typeface = Typeface.DEFAULT;
                }
                cache.put(filePath, typeface);
            }
            return typeface;
        }
    }

    public static Typeface getHelveticalNormal(Context context) {
        return getFontTypefaceByName(context, "fonts/HelveticaNeue.ttf");
    }

    public static Typeface getHelveticalTime(Context context) {
        return getFontTypefaceByName(context, "fonts/HelveticaNeue-Light.ttf");
    }

    public static Typeface getHelveticalDate(Context context) {
        return getFontTypefaceByName(context, "fonts/HelveticaNeue-Thin.ttf");
    }
}
