/*
 * Lists the installed apps that have a launcher entry and whose package name contains a search
 * key. Each match is stored as a map of package name and label in the shared static items list,
 * and each search replaces that list.
 */
package com.brinedor.lock.screen.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Finds launchable apps. */
public class PackageUtils {

    /** Filled by getSpecificPckage: one map ("packageName", "appName") per app found. */
    public static List<Map<String, Object>> items;

    /** Collects the launchable apps whose package name contains the key (case-insensitive). */
    public static void getSpecificPckage(Context context, String key) {
        // A fresh list on every call, so an earlier search's results are dropped rather than added
        // to; an empty list means nothing matched.
        items = new ArrayList<Map<String, Object>>();
        PackageManager pm = context.getPackageManager();
        // MAIN with the LAUNCHER category selects the activities shown in the app drawer; the
        // result has one ResolveInfo per activity, so a package with two launcher activities
        // yields two maps.
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> apps = pm.queryIntentActivities(intent, 0);
        // Both sides are lowered with Locale.US, so the match is case-insensitive the same way in
        // any device locale: key "Cam" matches "com.android.camera". An empty key matches every
        // app, and a null key throws.
        String lowerKey = key.toLowerCase(Locale.US);
        for (ResolveInfo info : apps) {
            String packageName = info.activityInfo.packageName;
            if (packageName.toLowerCase(Locale.US).contains(lowerKey)) {
                Map<String, Object> item = new HashMap<String, Object>();
                item.put("packageName", packageName);
                item.put("appName", String.valueOf(info.loadLabel(pm)));
                items.add(item);
            }
        }
    }
}
