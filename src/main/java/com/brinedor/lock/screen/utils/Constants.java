/*
 * Holds the program's shared string identifiers and a few integer codes as public static fields of
 * one class, with one mutable list of AppInfo entries as shared state. Most string values simply
 * repeat their field name, but several groups carry a different text, so code must use the field
 * rather than type the name. Nothing here runs logic; values matter only through the code that
 * reads them.
 */
package com.brinedor.lock.screen.utils;

import com.brinedor.lock.screen.quickstart.AppInfo;

import java.util.ArrayList;

/**
 * No constructor is declared, so Java supplies a public no-argument one, though every member is
 * static and is read through the class name.
 */
public class Constants {
	
    /**
     * These first three values differ from their field names ("Start_index", "Start_time_last",
     * "Push_index"), so any code or stored data matching on the raw text must use these exact
     * strings.
     */
    public static String TAG_APP_START_COUNT = "Start_index";
    public static String TAG_START_TIME_L = "Start_time_last";
    public static String TAG_PUSH_INDEX = "Push_index";
    public static String MSG_CLICK_LOGO = "MSG_CLICK_LOGO";
    public static String MSG_REMOVE_LOCKER = "MSG_REMOVE_LOCKER";
    public static String MSG_TRY_UNLOCK = "MSG_TRY_UNLOCK";

    public static String ACTION_SCREEN_OFF = "ACTION_SCREEN_OFF";
    public static String ACTION_SCREEN_ON = "ACTION_SCREEN_ON";
    public static String ACTION_UNLOCK = "ACTION_UNLOCK";
    public static String ACTION_LOCK = "ACTION_LOCK";
    public static String ACTION_SHOW_LOCKER = "ACTION_SHOW_LOCKER";
    public static String ACTION_REMOVE_LOCKER = "ACTION_REMOVE_LOCKER";
    public static String TAG_IS_LOCKING = "TAG_IS_LOCKING";
    public static String ACTIVE_LOCKER = "ACTIVE_LOCKER";
    public static String MSG_VIEW_ADDED = "MSG_VIEW_ADDED";

    public static String PWD_TYPE = "PWD_TYPE";
    public static String RE_PWD_TYPE = "RE_PWD_TYPE";
    public static String PWD_TYPE_NONE = "PWD_TYPE_NONE";
    public static String PWD_TYPE_PIN = "PWD_TYPE_PIN";
    public static String PWD_TYPE_PATTERN = "PWD_TYPE_PATTERN";
    public static String PWD_TYPE_THEME = "PWD_TYPE_THEME";
    public static String PWD_TYPE_CUSTOM = "PWD_TYPE_CUSTOM";
    public static String PWD_CUSTOM_EXTRA = "PWD_CUSTOM_EXTRA";
    public static String TAG_PIN_PWD = "TAG_PIN_PWD";
    public static String TAG_PATTERN_PWD = "TAG_PATTERN_PWD";

    public static String MSG_PWD_NONE_UPDATED = "MSG_PWD_NONE_UPDATED";
    public static String MSG_PWD_PIN_UPDATED = "MSG_PWD_PIN_UPDATED";
    public static String MSG_PWD_PATTERN_UPDATED = "MSG_PWD_PATTERN_UPDATED";
    public static String MSG_PWD_THEME_UPDATED = "MSG_PWD_THEME_UPDATED";
    public static String MSG_PWD_CUSTOM_UPDATED = "MSG_PWD_CUSTOM_UPDATED";
    public static String MSG_PWD_CANCEL= "MSG_PWD_CANCEL";

    /**
     * This field keeps the camel-case style of its name in its value; the string equals the field
     * name exactly.
     */
    public static String CurrentPasswordMode = "CurrentPasswordMode";

    public static String TAG_APPLYING_PLUGINS = "TAG_APPLYING_PLUGINS";
    public static String MSG_PLUGIN_APPLIED = "MSG_PLUGIN_APPLIED";
    public static String MSG_PLUGIN_REMOVED = "MSG_PLUGIN_REMOVED";
    public static String MSG_PLUGIN_MOVED = "MSG_PLUGIN_MOVED";
    public static String PLUGIN_HINTED_TIME = "PLUGIN_HINTED_TIME";

    public static String TAG_QUICKSTART_APPS = "TAG_QUICKSTART_APPS";
    public static String TELPackName = "TELPackName";
    public static String LoadAppPackageComplete = "LoadAppPackageComplete";

    public static String TAG_UNACCELERATE_APP = "TAG_UNACCELERATE_APP";
    public static String TAG_NOTIFICATION_APP = "TAG_NOTIFICATION_APP";
    public static String MSG_NOTICE_UPDATE = "MSG_NOTICE_UPDATE";
    public static String CMD_UPDATE_NOTICE = "CMD_UPDATE_NOTICE";
    public static String ACTIVE_NOTIFICATION = "ACTIVE_NOTIFICATION";
    public static String PrivacyProtection = "PrivacyProtection";
    public static String AutoScreenBrightState = "AutoScreenBrightState";
    /**
     * Only the fields marked final are compile-time constants that Java inlines into callers, so
     * changing their text needs every using class recompiled. The non-final ones are read from
     * this class at run time and can be reassigned by any code.
     */
    public static final String AutoScreenBrightTimeStart = "AutoScreenBrightTimeStart";
    public static final String AutoScreenBrightTimeStop = "AutoScreenBrightTimeStop";
    public static String PocketMode = "PocketMode";
    public static String ComposedWallPaper = "ComposedWallPaper";
    public static String ComposedWallPaperPath = "ComposedWallPaperPath";

    public static String ACTION_NOTICE_THEME_USE = "ACTION_NOTICE_THEME_USE";
    public static String ACTION_NOTICE_THEME_DOWNLOAD_SUCCESS = "ACTION_NOTICE_THEME_DOWNLOAD_SUCCESS";
    public static String EXTRA_THEME_ID = "EXTRA_THEME_ID";
    public static String CurrentThemeType = "CurrentThemeType";
    public static String LOCKER_OPEN_KEY = "LOCKER_OPEN_KEY";
    public static String ACTION_NOTICE_THEME_DELETE = "ACTION_NOTICE_THEME_DELETE";

    public static String ACACHE_THEME_ONLINELIB_JSON_TAG = "ACACHE_THEME_ONLINELIB_JSON_TAG";
    public static String ACTION_NOTICE_THEME_LIST_START_DOWNLOAD = "ACTION_NOTICE_THEME_LIST_START_DOWNLOAD";
    public static String ACTION_NOTICE_THEME_LIST_DOWNLOAD_SUCCESS = "ACTION_NOTICE_THEME_LIST_DOWNLOAD_SUCCESS";
    public static String ACTION_NOTICE_THEME_LIST_DOWNLOAD_FAIL = "ACTION_NOTICE_THEME_LIST_DOWNLOAD_FAIL";
    public static String CurrentThemeID = "CurrentThemeID";

    public static String MSG_WALLPAPER_UPDATED = "MSG_WALLPAPER_UPDATED";

    public static String ACTION_NOTICE_PASSWORD_STYLE_USE = "ACTION_NOTICE_PASSWORD_STYLE_USE";

    public static String GUIDE_IMG_SHOW_TIMES = "GUIDE_IMG_SHOW_TIMES";

    /**
     * These prefixes end in " :: ", so text appended to them reads as a label and value; for
     * example FL_QUICK_START + "Camera" gives "Quick start app :: Camera".
     */
    public static String FL_QUICK_START = "Quick start app :: ";
    public static String FL_NOTICE_APP = "Notification app :: ";
    public static String FL_USER_STATISTICS = "User statistics :: ";
    public static String FL_USE_CAMERA_STATISTICS = "Use camera statistics :: ";
    /**
     * Unlike the other FL_ values, this one has no " :: " separator, so anything appended follows
     * "Manufacturer" directly.
     */
    public static String FL_USER_BOARD = "Manufacturer";
    /**
     * Not initialized here, so it stays null until some code assigns a list. Every reader must
     * allow for null, and since the field is static, all callers share one list.
     */
    public static ArrayList<AppInfo> appInfos;

    /**
     * The values of these event names are not derived from the field names, for example
     * ACT_MAIN_AD_DISPLAY_ERROR holds "MainNativeDisplayedError" without "Ad".
     */
    public static final String ACT_MAIN_AD_LOAD = "LoadMainNativeAd";
    public static final String ACT_MAIN_AD_DISPLAYED = "MainNativeAdDisplayed";
    public static final String ACT_MAIN_AD_DISPLAY_ERROR = "MainNativeDisplayedError";

    /**
     * These three values are lower snake case, unlike the upper-case values above, and again
     * differ from their field names.
     */
    public static final String MAKEWALLPAPER = "make_wallpaper_msg";
    public static final String USERCHOOSEWALLPAPER = "user_choose_wallpaper";
    public static final String CURRENTCHOOSEWALLPAPER = "current_choose_wallpaper";

    public static final String ACT_SELF_AD_LOAD = "LoadSelfAd";
    public static final String ACT_SELF_AD_DISPLAYED = "SelfAdDisplayed";
    public static final String ACT_SELF_AD_DISPLAY_ERROR = "SelfAdDisplayedError";
    public static final String ACT_SELF_AD_CLICKED="SelfAdClicked";

    public static final String ACT_INTERAD_LOAD = "LoadInterstitialAd";
    public static final String ACT_INTERAD_LOAD_SUC = "InterstitialAdLoadSuc";
    public static final String ACT_INTERAD_DISPLAYED = "InterstitialAdDisplayed";
    public static final String ACT_INTERAD_DISPLAY_ERROR = "InterstitialAdDisplayedError";
    public static final String ACT_INTERAD_CLICKED="InterstitialAdClicked";

    /**
     * The two int codes are distinct, 1 and 2, so a single int can tell the two cases apart in a
     * comparison or a switch.
     */
    public final static int CAMERAFROMTHEME=1;
    public final static int CAMERAFROMPASSWORD=2;
    /**
     * Each event string sits beside the int code of the same name stem, so code that maps 1 or 2
     * to an event text has to keep the two pairs in step.
     */
    public final static String CAMERAFROMTHEMEEVENT="use_camera_from_theme";
    public final static String CAMERAFROMPASSWORDEVENT="use_camera_from_password";

}
