package com.welvolio.lockerboxlib.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Device helpers: sizes, locale, installed apps, app version and rectangles.
 */
public class PhoneCommonUtils {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * screenDensity(context) + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        return (int) (pxValue / screenDensity(context) + 0.5f);
    }

    public static float screenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * True for zh-CN (simplified Chinese).
     */
    public static boolean IsSimpleChinese() {
        Locale locale = Locale.getDefault();
        return "zh".equals(locale.getLanguage()) && "CN".equalsIgnoreCase(locale.getCountry());
    }

    /**
     * True for any Chinese locale (zh-CN, zh-TW, zh-HK, ...).
     */
    public static boolean IsChinese() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }

    /**
     * True for any Chinese locale; the theme views use it to pick Chinese date and clock text.
     */
    public static boolean WTIsChinese() {
        return IsChinese();
    }

    /**
     * The upper-case country code of the default locale, e.g. "CN".
     */
    public static String getCountryCode() {
        return Locale.getDefault().getCountry().toUpperCase(Locale.US);
    }

    public static boolean isInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The label of an installed app, or the package name when it is not installed.
     */
    public static String getApplicationName(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            return pm.getApplicationLabel(info).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }

    /**
     * The launcher icon of an installed app, or null when it is not installed.
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Starts the launch activity of the package, if it has one.
     */
    public static void openAppByPackName(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * This app's versionName, or null if it cannot be read.
     */
    public static String getAppVer(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * True when appVersion is at least minVersion. Versions are compared part by part on their
     * dots as numbers, so "1.10" is newer than "1.9" and "2.0" equals "2".
     */
    public static boolean checkVersionIsLatest(String minVersion, String appVersion) {
        String[] min = minVersion.trim().split("\\.");
        String[] app = appVersion.trim().split("\\.");
        for (int i = 0; i < Math.max(min.length, app.length); i++) {
            long m = i < min.length ? Long.parseLong(min[i].trim()) : 0;
            long a = i < app.length ? Long.parseLong(app[i].trim()) : 0;
            if (a != m) {
                return a > m;
            }
        }
        return true;
    }

    /**
     * A rect from its left/top corner and size.
     */
    public static RectF CGRectMake(float x, float y, float width, float height) {
        return new RectF(x, y, x + width, y + height);
    }

    /**
     * A rect from its center and size.
     */
    public static RectF CGRectMakeByCenter(float centerX, float centerY, float width, float height) {
        return new RectF(centerX - width / 2, centerY - height / 2, centerX + width / 2, centerY + height / 2);
    }
}
