/*
 * Keeps the lock screen theme catalogue in one lazily created instance. One list is built from a
 * JSON string archived in the theme file cache and then overlaid with themes parsed from bundled
 * asset conf.json files; a separate list holds built-in presets from ThemePresets. Lookups scan
 * the lists in order by themeId. getCurrentTheme reads the saved id and type from preferences,
 * finds the matching entry, and reparses that theme's conf.json from assets or from the file
 * cache, depending on the entry's fromType.
 */
package com.brinedor.lock.screen.locker.custom;

import android.content.Context;
import android.util.Log;

import com.brinedor.lock.screen.locker.pattern.ThemeInfo;
import com.brinedor.lock.screen.utils.TParseThemeInfoUtils;
import com.brinedor.lock.screen.utils.file.ObjectSerializer;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

import java.util.ArrayList;

public class ThemeManager2 {

    private static ThemeManager2 s_ins = null;

    /**
     * Themes from the archive and the assets; themeId is kept unique here because hasTheme decides
     * between replacing an entry and appending one.
     */
    private ArrayList<ThemeInfo> themes = null;
    /**
     * Built-in presets, consulted only by getDefaultTheme and never merged into themes.
     */
    private ArrayList<ThemeInfo> defaultThemes = null;

    private ArrayList<Object> cachedObjects = null;

    /** The last known position of the device, kept for location-aware theme widgets. */
    private double latitude;
    private double longitude;

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public ThemeManager2() {
        this.themes = new ArrayList<ThemeInfo>();
        this.defaultThemes = new ArrayList<ThemeInfo>();

        this.cachedObjects = new ArrayList<Object>();

        // Archive first, assets second: an asset theme whose id already came from the archive
        // replaces that entry through updateTheme, so the bundled copy wins.
        this.loadArchivedThemes();

        // Gson returns null for an empty archived string, so the list is restored here before the
        // assets are added.
        if (this.themes == null) {
            this.themes = new ArrayList<ThemeInfo>();
        }

        this.loadAssetThemes();

    }

    /**
     * Double-checked lazy creation; the first call does the cache read and asset parsing on the
     * calling thread.
     */
    public static ThemeManager2 getInstance() {

        if (s_ins == null) {
            synchronized (ThemeManager2.class) {
                if (s_ins == null) {
                    s_ins = new ThemeManager2();
                }
            }
        }
        return s_ins;
    }

    private void loadAssetThemes() {

        this.defaultThemes.add(ThemePresets.createThemeId0());
        this.defaultThemes.add(ThemePresets.createThemeId4());
        this.defaultThemes.add(ThemePresets.createThemeId8());

        this.defaultThemes.add(ThemePresets.createThemeId1());
        this.defaultThemes.add(ThemePresets.createThemeId2());
        this.defaultThemes.add(ThemePresets.createThemeId5());
        this.defaultThemes.add(ThemePresets.createThemeId6());

        this.defaultThemes.add(ThemePresets.createThemeId7());

        // Each bundled theme is parsed from theme_<n>/conf.json, and a null parse result is
        // skipped.
        ThemeInfo info_id122 = TParseThemeInfoUtils.parseThemeInfoFromAssertFile("theme_122/conf.json");
        if(info_id122 != null) {
            if(this.hasTheme(info_id122.themeId)) {
                this.updateTheme(info_id122);
            } else {
                this.themes.add(info_id122);
            }
        }

        ThemeInfo info_id103 = TParseThemeInfoUtils.parseThemeInfoFromAssertFile("theme_103/conf.json");
        if(info_id103 != null) {
            if(this.hasTheme(info_id103.themeId)) {
                this.updateTheme(info_id103);
            } else {
                this.themes.add(info_id103);
            }
        }

        ThemeInfo info_id118 = TParseThemeInfoUtils.parseThemeInfoFromAssertFile("theme_118/conf.json");
        if(info_id118 != null) {
            if(this.hasTheme(info_id118.themeId)) {
                this.updateTheme(info_id118);
            } else {
                this.themes.add(info_id118);
            }
        }

        ThemeInfo info_id127= TParseThemeInfoUtils.parseThemeInfoFromAssertFile("theme_127/conf.json");
        if(info_id127 != null) {
            if(this.hasTheme(info_id127.themeId)) {
                this.updateTheme(info_id127);
            } else {
                this.themes.add(info_id127);
            }
        }
    }

    private void loadArchivedThemes() {

        // The archive is a JSON string stored under the key kMyInfoFileName; a JsonSyntaxException
        // is logged and leaves the constructor's empty list in place.
        Object ob = this.readCacheObject("kMyInfoFileName");
        if (ob != null) {
            try {
                String content = (String) ob;
                Gson gson = new Gson();
                this.themes = gson.fromJson(content, new ThemeListTypeToken(this).getType());
                if(this.themes != null) {
                    Log.v("CallThemeManager", "CallThemeManager" + "unArchiveMagThemeInfos size:" + this.themes.size());
                }
            }  catch (JsonSyntaxException exception) {
                Log.v("CallThemeManager","CallThemeManager" + "unarchive error:" + exception.toString());
            }
        }
    }

    /**
     * Returns null for a null or empty key, when no file cache exists, or when reading throws;
     * each of these is logged rather than rethrown.
     */
    private Object readCacheObject(String file) {
        if (file == null || file.length() == 0) {
            return null;
        }

        Object ob = null;

        try {

            if(ThemeCacheUtils.getFileCache() != null) {
                ObjectSerializer serializer = new ObjectSerializer();
                ob = ThemeCacheUtils.getFileCache().get(file,serializer);
            }

        } catch (Exception e) {
            Log.v("CallThemeManager","CallThemeManager" + "deserializeAblumCacheObject error:" + e.toString());
        }
        if (ob == null) {
            Log.v("CallThemeManager","CallThemeManager" + "deserializeAblumCacheObject is null");
        }

        return ob;
    }

    public void updateTheme(ThemeInfo info) {
        // Replaces only the first entry with the same themeId; an unknown id or an empty list
        // leaves the list unchanged, so callers add new themes themselves, as loadAssetThemes
        // does.
        if (info == null || this.themes == null || this.themes.size() <= 0) {
            return;
        }

        for (int i = 0; i < this.themes.size(); i++) {
            ThemeInfo thInfo = this.themes.get(i);
            if (thInfo.themeId == info.themeId) {
                this.themes.set(i, info);
                break;
            }
        }
    }

    public boolean hasTheme(int theme_id) {
        boolean ret = false;
        for (int i = 0; i < this.themes.size(); i++) {
            ThemeInfo info = this.themes.get(i);
            if (info.themeId == theme_id) {
                ret = true;
                break;
            }
        }

        return ret;
    }

    /**
     * Returns the first entry in themes with this id, or null.
     */
    public ThemeInfo getTheme(int theme_id) {

        ThemeInfo ret_info = null;

        for (int i = 0; i < this.themes.size(); i++) {
            ThemeInfo info = this.themes.get(i);
            if (info.themeId == theme_id) {
                ret_info = info;
                break;
            }
        }

        return ret_info;
    }

    public ThemeInfo getDefaultTheme(int theme_id) {

        ThemeInfo ret_info = null;

        for (int i = 0; i < this.defaultThemes.size(); i++) {
            ThemeInfo info = this.defaultThemes.get(i);
            if (info.themeId == theme_id) {
                ret_info = info;
                break;
            }
        }

        return ret_info;
    }

    /**
     * Type 0, the default, searches themes and type 1 searches the presets; when no id has been
     * saved, the lookup uses -1.
     */
    public ThemeInfo getCurrentTheme(Context context) {

        ThemeInfo theme = null;

        int currentThemeId = PreferencesUtils.getInt(context, AppConstants.CURRENT_THEME_ID,-1);
        int currentThemeType = PreferencesUtils.getInt(context, AppConstants.CURRENT_THEME_TYPE, 0);
        ThemeInfo mythemeinfo;
        if (currentThemeType == 1) {
            mythemeinfo = ThemeManager2.getInstance().getDefaultTheme(currentThemeId);
        } else {
            mythemeinfo = ThemeManager2.getInstance().getTheme(currentThemeId);
        }
        if (mythemeinfo != null) {
            // The returned object is parsed afresh rather than taken from the list; for example,
            // id 122 with fromType 1 reads theme_122/conf.json. The result is null when no entry
            // matches or the cached conf.json is absent.
            if (mythemeinfo.fromType == 1) {
                String assertThemeDirPath = "theme_" + String.valueOf(currentThemeId) + "/conf.json";
                theme = TParseThemeInfoUtils.parseThemeInfoFromAssertFile(assertThemeDirPath);
            } else {
                String themeDirPath = ThemeInfo.toFolderName(currentThemeId);
                String themeConfigPath = themeDirPath + "/conf.json";
                if (ThemeCacheUtils.cacheFileExists(themeConfigPath)) {
                    String filePath = ThemeCacheUtils.getCacheFilePath(themeConfigPath);
                    theme = TParseThemeInfoUtils.parseThemeInfoFromFile(filePath);
                }
            }
        }


        return theme;
    }
}
