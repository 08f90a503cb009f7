package com.brinedor.lock.screen.wallpaper.utils;

/** Preference keys of the wallpaper screens. */
public class PreferenceKeys {

    /** Id of the theme the "make" button composes the wallpaper into. */
    public static final String WALLPAPER_ID_KEY = "wallpaper_id";
}
