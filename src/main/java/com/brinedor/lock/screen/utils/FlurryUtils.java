/*
 * Sends analytics events through FlurryAgent. initFlurry configures and starts the agent and
 * installs a FlurryInterface, so code that logs only through FlurryUtil reaches FlurryAgent too.
 * Each log method sends one event whose map holds at most one entry. The event name and key come
 * either from string resources, read through LockerBoxApplication's context, or from Constants.
 * The log methods rely on the agent that initFlurry sets up.
 */
package com.brinedor.lock.screen.utils;

import android.app.Application;
import android.os.Build;

import com.flurry.android.FlurryAgent;
import com.brinedor.lock.screen.LockerBoxApplication;
import com.brinedor.lock.screen.R;
import com.welvolio.lockerboxlib.flurryutils.FlurryInterface;
import com.welvolio.lockerboxlib.flurryutils.FlurryUtil;

import java.util.HashMap;

public class FlurryUtils {
    private static String FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";

    /**
     * Turns off the agent's log output and its capture of uncaught exceptions. A session continues
     * if the app comes back within 90 s (90 * 1000 ms), instead of a new session starting.
     */
    public static void initFlurry(Application application) {
        FlurryAgent.setLogEnabled(false);
        FlurryAgent.init(application, FLURRY_API_KEY);
        FlurryAgent.setContinueSessionMillis(90 * 1000L);

        FlurryAgent.setCaptureUncaughtExceptions(false);
        // Installs the bridge through which FlurryUtil callers reach FlurryAgent.logEvent.
        FlurryUtil.setFlurryInterface(new FlurryInterface() {
            @Override
            public void logEvent(String eventID) {
                FlurryAgent.logEvent(eventID);
            }

            @Override
            public void logEvent(String eventID, HashMap parameters) {
                FlurryAgent.logEvent(eventID);
            }
        });
    }

    /**
     * Logs the setting-title event with the given time under the setting key. The tab, password,
     * plugin, feedback, theme and diy-password loggers below follow the same pattern, each with
     * its own title and key strings.
     */
    public static void logSetting(String time) {
        String key = LockerBoxApplication.getAppContext().getString(R.string.flurry_key_setting);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(key, time);
        FlurryAgent
                .logEvent(LockerBoxApplication.getAppContext().getString(R.string.flurry_setting_title),
                        map);
    }


    public static void logTab(String tabName) {
        String key = LockerBoxApplication.getAppContext().getString(R.string.flurry_key_tab);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(key, tabName);
        FlurryAgent
                .logEvent(LockerBoxApplication.getAppContext().getString(R.string.flurry_tab_title),
                        map);
    }

    public static void logPassword(String type) {
        String key = LockerBoxApplication.getAppContext().getString(R.string.flurry_key_password);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(key, type);
        FlurryAgent
                .logEvent(LockerBoxApplication.getAppContext().getString(R.string.flurry_password_title),
                        map);
    }

    public static void logPlugin(String name) {
        String key = LockerBoxApplication.getAppContext().getString(R.string.flurry_key_plugin);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(key, name);
        FlurryAgent
                .logEvent(LockerBoxApplication.getAppContext().getString(R.string.flurry_plugin_title),
                        map);
    }

    public static void logFeedback(String time) {
        String key = LockerBoxApplication.getAppContext().getString(R.string.flurry_key_feedback);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(key, time);
        FlurryAgent
                .logEvent(LockerBoxApplication.getAppContext().getString(R.string.flurry_feedback_title),
                        map);
    }

    /**
     * The theme ID is sent as a decimal string, so 12 becomes "12".
     */
    public static void logTheme(int themeID) {
        String key = LockerBoxApplication.getAppContext().getString(R.string.flurry_key_theme);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(key, String.format("%d", themeID));
        FlurryAgent
                .logEvent(LockerBoxApplication.getAppContext().getString(R.string.flurry_theme_title),
                        map);
    }

    /**
     * Unlike the resource-based loggers, this one lets the caller supply the key, and the event
     * name is always Constants.FL_QUICK_START.
     */
    public static void logQuickStartApp(String key, String value) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(key, value);
        FlurryAgent.logEvent(Constants.FL_QUICK_START,map);
    }

    /**
     * Same pattern as logQuickStartApp, but under the fixed event name Constants.FL_NOTICE_APP.
     */
    public static void logNotificationApp(String key, String value) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(key, value);
        FlurryAgent.logEvent(Constants.FL_NOTICE_APP,map);
    }

    /**
     * Reports the device brand from Build.BRAND under the FL_USER_BOARD key.
     */
    public static void logUserStatistics() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(Constants.FL_USER_BOARD, android.os.Build.BRAND);
        FlurryAgent.logEvent(Constants.FL_USER_STATISTICS, map);
    }

    /**
     * Type 1 records the brand as a camera launch from the theme, and type 2 as one from the
     * password screen. Any other type still logs the event, with an empty map.
     */
    public static void logUseCameraStatistics(int type) {
        HashMap<String, String> map = new HashMap<String, String>();
        switch (type) {
            case 1:
                map.put("use_camera_from_theme",android.os.Build.BRAND);
                break;
            case 2:
                map.put("use_camera_from_password",android.os.Build.BRAND);
                break;
            default:
                break;
        }
        FlurryAgent.logEvent(Constants.FL_USE_CAMERA_STATISTICS, map);
    }

    /**
     * The type number is sent as its decimal string under the flurry_key_diy_password key.
     */
    public static void logDiyPassword(int type) {
        String key = LockerBoxApplication.getAppContext().getString(R.string.flurry_key_diy_password);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(key, String.valueOf(type));
        FlurryAgent
                .logEvent(LockerBoxApplication.getAppContext().getString(R.string.flurry_diy_password_title),
                        map);
    }
}
