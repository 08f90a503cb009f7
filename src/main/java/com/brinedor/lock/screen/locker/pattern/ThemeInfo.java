package com.brinedor.lock.screen.locker.pattern;

import com.brinedor.lock.screen.locker.compose.ComposeInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One lock-screen theme as read from its conf.json (or built in code for the presets). It travels
 * as a Serializable extra and is stored by Gson, so the field names are a storage format.
 */
public class ThemeInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public int themeId;
    /** 0 downloadable and composable, 1 preset. */
    public int themeType;
    /** 1 bundled in the APK: files are read from assets/theme_&lt;id&gt;/. */
    public int fromType;
    public int cateId;
    public int blur;
    public int themeState;
    /** The compose style id (folder instamag_style_&lt;magId&gt;). */
    public int magId;
    public int lockViewType;

    public int tipTextColor;
    public int cancelTextColor;
    public int foreMaskColor;

    public String displayName;
    public String displayNameEN;
    public String version;
    public String minVersion;
    /** Icon and preview image: a URL, an assets:// path or a file of the theme folder. */
    public String iconUrl;
    public String passwordUrl;
    public String zipUrl;
    public String magZipUrl;
    public String settingFilePath;
    public String toolFilePath;
    public String cameraFilePath;
    public String userbgFilePath;
    public String wallpaper;

    public List<BaseDecorateInfo> decorateInfos = new ArrayList<BaseDecorateInfo>();
    public LockPatternState patternState;
    /** Read from the theme's files on first use (see getComposeInfo), not stored with the theme. */
    public transient ComposeInfo composeInfo;

    public ThemeInfo() {
    }

    /**
     * The layout the user's photos are composed into: the theme's compose style folder
     * instamag_style_&lt;magId&gt;/compose.json (in assets for a bundled theme, else in the theme
     * cache). Null when the theme brings none.
     */
    public ComposeInfo getComposeInfo() {
        if (composeInfo == null) {
            composeInfo = ComposeInfo.load(this);
        }
        return composeInfo;
    }

    /** Folder of a theme, relative to the theme cache (or to assets for a bundled theme). */
    public static String toFolderName(int themeId) {
        return "theme_" + themeId;
    }
}
