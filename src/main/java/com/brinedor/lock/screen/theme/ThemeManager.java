/*
 * Keeps the process-wide list of ThemeInfo entries, built once by getInstance. The constructor
 * first restores the list that saveThemes stored as JSON in the theme file cache. It then merges
 * four themes parsed from bundled asset conf.json files: each one replaces a saved entry with the
 * same id or is appended. Entries are matched by themeId through a linear scan, and the first
 * match wins. addOrUpdateTheme puts new type-0 themes at the front, replaces existing ones and
 * saves the whole list, so bundled themes reach the cache only when such a save happens.
 */
package com.brinedor.lock.screen.theme;

import android.content.Context;
import android.util.Log;

import com.brinedor.lock.screen.locker.pattern.ThemeInfo;
import com.brinedor.lock.screen.utils.file.ObjectSerializer;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

public class ThemeManager {

    /**
     * Created lazily by getInstance; only the first caller's Context is used to build it.
     */
    private static ThemeManager instance = null;

    private ArrayList<ThemeInfo> themes = null;

    public ThemeManager(Context context) {
        themes = new ArrayList<>();
        loadSavedThemes(context);

        // Gson returns null for a cached value that holds no JSON, and loadSavedThemes assigns
        // that result directly, so the list is recreated before the defaults are merged.
        if (themes == null) {
            themes = new ArrayList<>();
        }

        loadDefaultThemes(context);

    }

    public static ThemeManager getInstance(Context context) {

        if (instance == null) {
            synchronized (ThemeManager.class) {

                // Checked again inside the lock so that two threads racing past the first check
                // construct only one manager.
                if (instance == null) {

                    instance = new ThemeManager(context);

                }
            }
        }

        return instance;
    }

    /**
     * Bundled themes are merged after the saved ones, so the asset copy overrides any saved entry
     * with the same id. New entries are appended in the order 122, 103, 118, 127, and a conf.json
     * that parses to null is skipped.
     */
    private void loadDefaultThemes(Context context) {
        ThemeInfo theme122 = ParseThemeInfoUtils.parseThemeInfoFromAssets("theme_122/conf.json",context);
        if (theme122 != null) {
            if (containsTheme(theme122.themeId)) {
                replaceTheme(theme122);
            } else {
                themes.add(theme122);
            }
        }

        ThemeInfo theme103 = ParseThemeInfoUtils.parseThemeInfoFromAssets("theme_103/conf.json",context);
        if (theme103 != null) {
            if (containsTheme(theme103.themeId)) {
                replaceTheme(theme103);
            } else {
                themes.add(theme103);
            }

        }
        
        ThemeInfo theme118 = ParseThemeInfoUtils.parseThemeInfoFromAssets("theme_118/conf.json",context);
        if (theme118 != null) {
            if (containsTheme(theme118.themeId)) {
                replaceTheme(theme118);
            } else {
                themes.add(theme118);
            }

        }
        
        ThemeInfo theme127 = ParseThemeInfoUtils.parseThemeInfoFromAssets("theme_127/conf.json",context);
        if (theme127 != null) {
            if (containsTheme(theme127.themeId)) {
                replaceTheme(theme127);
            } else {
                themes.add(theme127);
            }

        }
        
    }

    public ArrayList<ThemeInfo> getThemes() {
        return themes;
    }

    private void loadSavedThemes(Context context) {
        // A missing cache entry or a failed read leaves the list empty, as the constructor created
        // it.
        Object obj = readCacheObject(kMyInfoFileName, context);

        if (obj != null) {
            try {

                String jsonString = (String) obj;
                Gson gson = new Gson();
                // Gson builds the list using the type that ThemeListToken supplies. Malformed JSON
                // is only logged and leaves the empty list in place.
                themes = gson.fromJson(jsonString, new ThemeListToken(this).getType());
                if (themes != null) {
                    Log.v("CallThemeManager", "CallThemeManagerunArchiveMagThemeInfos size:" + themes.size());
                }

            } catch (JsonSyntaxException er) {
                Log.v("CallThemeManager", "CallThemeManagerunarchive error:" + er.toString());
            }
        }

    }


    private Object readCacheObject(String kMyInfoFileName, Context context) {
        Object cacheObject = null;
        // A null or empty key returns null without touching the cache.
        if (kMyInfoFileName != null && kMyInfoFileName.length() != 0) {
            try {
                if ((ThemeCacheHelper.getFileCache(context)) != null) {

                    cacheObject = ThemeCacheHelper.getFileCache(context).get(kMyInfoFileName,
                            new ObjectSerializer());
                }
            } catch (Exception e) {
                Log.v("CallThemeManager", "CallThemeManagerdeserializeAblumCacheObject error:" + e.toString());
            }
            if (cacheObject == null) {
                Log.v("CallThemeManager", "CallThemeManagerdeserializeAblumCacheObject is null");
            }
        }

        return cacheObject;

    }

	public void replaceTheme(ThemeInfo managerTheme){

        // Does nothing on null input or an empty list. Only the first entry with a matching id is
        // replaced, and a theme with no match is not added.
        if(managerTheme == null || themes == null || themes.size()<=0) return;
        for (int i = 0; i < themes.size(); i++) {
            ThemeInfo thememItem = themes.get(i);
            if(thememItem.themeId == managerTheme.themeId){
                themes.set(i,managerTheme);
                return;
            }
        }


	}

    public void addOrUpdateTheme(ThemeInfo managerTheme,Context context){
        if(managerTheme == null) return;
        // Only themeType 0 is stored; type 1 and every other type are ignored.
        if( managerTheme.themeType == 0 ){
            if ( themes != null ){

                if (!containsTheme(managerTheme.themeId)) {

                    // New themes go to index 0, so they come first in getThemes.
                    themes.add(0, managerTheme);

                }

                else
                {
                    this.replaceTheme(managerTheme);
                }
                // The whole list, bundled entries included, is serialized again after every add or
                // replace.
                this.saveThemes(context);
            }

        }
        else if( managerTheme.themeType == 1 ){
        }
    }

    public  void saveThemes (Context context) {

        // Writes the whole list as one JSON string under kMyInfoFileName, the key that
        // loadSavedThemes reads. Any exception is swallowed, so callers get no sign that a save
        // failed.
        if (themes != null && ThemeCacheHelper.getFileCache(context) != null) {

            try {
                Gson gson = new Gson();
                String classJSON = gson.toJson(themes);
                ThemeCacheHelper.getFileCache(context).put(kMyInfoFileName, classJSON, new ObjectSerializer());
            } catch (Exception e) {

            }
        }

    }

    /**
     * Cache key under which the theme list is both saved and restored.
     */
    static final String kMyInfoFileName = "kMyInfoFileName";

    public boolean containsTheme(int themeID){
        boolean isContains = false;
        ThemeInfo managerThemeInfo ;
        for (int j = 0; j < themes.size(); j++) {
            managerThemeInfo=themes.get(j);
            if(managerThemeInfo.themeId == themeID){
                return true;
            }
        }
        return isContains;
    }


    /**
     * Returns the first entry with the given id, or null when none matches.
     */
    public ThemeInfo getThemeById(int themeId ){

        ThemeInfo managerThemeInfo = null;
        for (int j = 0; j < themes.size(); j++) {
            managerThemeInfo=themes.get(j);
            if(managerThemeInfo.themeId == themeId){
                return managerThemeInfo;
            }
        }

        return null;
    }

}
