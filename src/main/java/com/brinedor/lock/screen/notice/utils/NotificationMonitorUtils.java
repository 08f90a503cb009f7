/*
 * Static helpers for notification access on the lock screen. From API 18 the LockerNoticeService
 * listener calls updateCurrentNotifications, which rebuilds the shared notifications list from the
 * listener's active notifications, filtered to the tracked packages; below 18, counts come from
 * NotificationAccessibilityService.notificationModes. Other helpers start those services, cancel
 * notifications through the listener, load app icons, and check or open the system settings that
 * grant notification-listener or accessibility access. The list is static and changed in place, so
 * readers see whatever the last rebuild left in it.
 */
package com.brinedor.lock.screen.notice.utils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.brinedor.lock.screen.activitys.AccessTipActivity;
import com.brinedor.lock.screen.notice.service.LockerNoticeService;
import com.brinedor.lock.screen.notice.service.NotificationAccessibilityService;
import com.brinedor.lock.screen.utils.Constants;
import com.welvolio.lockerboxlib.utils.LogUtils;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class NotificationMonitorUtils {

    /**
     * Notification listener settings action (To allow notifications access)
     */
    public static final String ACTION_NOTIFICATION_LISTENER_SETTINGS = "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS";

    /**
     * Notification listener enabled packages name (To allow notifications access)
     */
    public static final String ENABLED_NOTIFICATION_LISTENERS = "enabled_notification_listeners";

    private static final String TAG = "NotificationMonitorUtils";

    /**
     * Cleared and refilled in place, so getCurrentNotifications2 hands out this same instance.
     */
    public static ArrayList<StatusBarNotification> notifications = new ArrayList<>();

    public static void initNotificationMonitor(Context context) {
        // Does nothing unless the ACTIVE_NOTIFICATION preference is true; from API 18 it starts
        // LockerService through LockerNoticeService.startLockerService, and below that it starts
        // the accessibility service directly.
        if(PreferencesUtils.getBoolean(Constants.ACTIVE_NOTIFICATION, false, context)){

            if (Build.VERSION.SDK_INT >= 18) {
                LockerNoticeService.startLockerService(context);
            } else {
                Intent notificationAccessService = new Intent();
                notificationAccessService.setClass(context, NotificationAccessibilityService.class);
                context.startService(notificationAccessService);
            }
        }
    }

    public static void loadNotifications(Context context){
        if(Build.VERSION.SDK_INT>=18){
            // Below API 18 this does nothing; from 18 it asks the listener service, through a
            // start command, to rebuild the list.
            LockerNoticeService.startWithExtra(context, Constants.CMD_UPDATE_NOTICE, true);
        }
    }

    public static List<StatusBarNotification> getCurrentNotifications2() {
        // Returns null rather than an empty list when nothing is held, so callers must check for
        // null; otherwise it returns the live shared list.
        if (notifications.size() == 0){
            LogUtils.v(TAG,"NotificationMonitorUtils  notifications size is ZERO!!");
            return null;
        }
        return notifications;
    }


    public static int getNotificationsCounts() {
        int count = 0;
        // Picks the source by API level: the listener-fed list from 18, the accessibility list
        // below.
        if (Build.VERSION.SDK_INT >= 18) {
            if (notifications != null){
                count = notifications.size();
            } else {
                count = 0;
            }
        } else {
            if (NotificationAccessibilityService.notificationModes != null){
                count = NotificationAccessibilityService.notificationModes.size();
            } else {
                count = 0;
            }
        }
        return count;
    }

    @SuppressLint("NewApi")
    public static void updateCurrentNotifications(LockerNoticeService listener, Context context) {
        try {
            ArrayList<String> packages = new ArrayList<>();

            String packageList = PreferencesUtils.getString(Constants.TAG_NOTIFICATION_APP, "", context);

            // Same semicolon-separated preference the services read; empty entries, including the
            // single one from an empty preference, are dropped so they cannot match.
            String[] strings = packageList.split(";");
            for (String packageName : strings) {
                if (!packageName.equals("")) {
                    packages.add(packageName);
                }
            }

            StatusBarNotification[] activeNos = listener.getActiveNotifications();
            // Returning here leaves the previous list as it was, because clear has not run yet.
            if (activeNos == null) {
                LogUtils.v(TAG,"NotificationMonitorUtils StatusBarNotification: = null");
                return;
            }
            LogUtils.v(TAG,"NotificationMonitorUtils StatusBarNotification:" + activeNos.length);
            // Cleared only once the active set is in hand; each notification that passes the
            // filter is then added again.
            notifications.clear();
            for (StatusBarNotification statusBarNotification : activeNos) {
                // extras exist only from API 19, so below it bundle is null, nothing passes the
                // filter, and the list stays empty.
                Bundle bundle =  Build.VERSION.SDK_INT >= 19 ? statusBarNotification.getNotification().extras : null;

                // Keeps only tracked packages whose notification has a title extra (plain or styled),
                // and drops ongoing ones whatever other flags they carry.
                if ((packages.contains(statusBarNotification.getPackageName()))&&(bundle != null)&&(bundle.getCharSequence(Notification.EXTRA_TITLE) != null)) {
                 if((statusBarNotification.getNotification().flags & Notification.FLAG_ONGOING_EVENT) == 0){
                     // At API 19 items keep the order getActiveNotifications returned; from 20
                     // each goes to the front, so [a,b,c] ends up as [c,b,a].
                     if(Build.VERSION.SDK_INT > 19){
                         notifications.add(0,statusBarNotification); // above API 19 insert at the front
                     }
                     else {
                         notifications.add(statusBarNotification);
                     }
                    LogUtils.v(TAG,"NotificationMonitorUtils StatusBarNotification:"+statusBarNotification.getNotification().flags+ "  activeNos:" + statusBarNotification.getPackageName()+"  title:" + bundle.getString(Notification.EXTRA_TITLE));

                   }
                }
            }
        } catch (Exception ex) {
            LogUtils.v(TAG,"NotificationMonitorUtils Should not be here!!");
            ex.printStackTrace();
        }
    }

    @SuppressLint("NewApi")
    public static void cancelAllNotification(LockerNoticeService listener) {

        try {
            // Any exception is printed and swallowed, so callers get no sign of failure.
            listener.cancelAllNotifications();
        }catch (Exception ex){
            ex.printStackTrace();
        }



    }



    @SuppressLint("NewApi")
    public static void cancelSpecifyNotification(LockerNoticeService listener,String key) {
            try {
                // Cancels the one notification whose StatusBarNotification key equals key;
                // exceptions are printed and swallowed.
                listener.cancelNotification(key);
            }catch (Exception ex){
                ex.printStackTrace();
            }
    }

    /**

     * Open "Settings" to allow notifications access.

     * @param context

     */
    public static void openNotificationAccess(final Context context) {
        try {
            if (Build.VERSION.SDK_INT >= 18) {
                context.startActivity(new Intent(
                        ACTION_NOTIFICATION_LISTENER_SETTINGS));
                // new Handler() binds to the calling thread's Looper, so this must run on a thread
                // that has one, such as the main thread; after 500 ms AccessTipActivity starts
                // with "notificationAccess", after the settings screen has been launched.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AccessTipActivity.start(context, "notificationAccess");
                    }
                }, 500);

            } else {
                // Below API 18 the general accessibility settings are opened, where the
                // accessibility service is switched on.
                context.startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**

     * Shows confirm dialog to allow notifications access to the application.

     * @param context

     */
    @SuppressLint("NewApi")
    public static void showConfirmDialog(final Context context) {

        // context must be able to host a dialog, typically an Activity; OK goes to
        // openNotificationAccess, while Cancel, back or an outside tap only dismisses.
        new AlertDialog.Builder(context)
                .setMessage("Please enable NotificationMonitor access")
                .setTitle("Notification Access")
                .setIconAttribute(android.R.attr.alertDialogIcon)
                .setCancelable(true)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        openNotificationAccess(context);

                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Dismiss alert dialog. Do nothing

                    }
                })
                .create().show();

    }
    public static boolean isEnable(Context context) {

        String pkgName = context.getPackageName();
        try {

            // The setting holds flattened component names separated by colons, e.g.
            // "pkg/.Listener:other/.Svc"; the app counts as enabled when any entry's package
            // equals this app's package.
            final String flat = Settings.Secure.getString(context.getContentResolver(),

                    ENABLED_NOTIFICATION_LISTENERS);

            if (!TextUtils.isEmpty(flat)) {

                String[] names = flat.split(":");



                for (String name : names) {

                    final ComponentName cn = ComponentName.unflattenFromString(name);

                    // Malformed entries unflatten to null and are skipped.
                    if (cn != null) {

                        if (TextUtils.equals(pkgName, cn.getPackageName())) {

                            return true;

                        }

                    }

                }

            }

        }catch (Exception ex){

            ex.printStackTrace();

        }


        // Also reached when the setting is empty or missing, or when reading it throws.
        return false;

    }

    public static void isOpeNotification(boolean isEnable,Context context){
        if(!isEnable(context)){

        }
    }


    @SuppressLint("NewApi")
    public static Drawable getAppIcon(Context context, PackageManager pm, StatusBarNotification sbn){
        Drawable drawable = null;
        try {
            // The package is looked up through context's PackageManager but the icon is loaded
            // with pm; returns null when the package is not installed.
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(sbn.getPackageName(), 0);
            drawable = ai.loadIcon(pm);
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return drawable;
    }



    public static boolean isAccessibilitySettingsOn(Context context) {
        int accessibilityEnabled = 0;
        final String service = "com.brinedor.lock.screen/com.brinedor.lock.screen.notice.service.NotificationAccessibilityService";

        try {
            // If the setting is missing, accessibilityEnabled stays 0 and the method reports
            // false.
            accessibilityEnabled = Settings.Secure.getInt(
                    context.getApplicationContext().getContentResolver(),
                    Settings.Secure.ACCESSIBILITY_ENABLED);
            LogUtils.v(TAG, "accessibilityEnabled = " + accessibilityEnabled);
        } catch (Settings.SettingNotFoundException e) {
            LogUtils.e(TAG, "Error finding setting, default accessibility to not found: "
                    + e.getMessage());
        }
        TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(':');

        // Only 1 counts as on; the enabled-services setting is a colon-separated list of flattened
        // component names, each compared case-insensitively with service.
        if (accessibilityEnabled == 1) {
            LogUtils.v(TAG, "***ACCESSIBILIY IS ENABLED*** -----------------");
            String settingValue = Settings.Secure.getString(
                    context.getApplicationContext().getContentResolver(),
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            if (settingValue != null) {
                TextUtils.SimpleStringSplitter splitter = mStringColonSplitter;
                splitter.setString(settingValue);
                while (splitter.hasNext()) {
                    String accabilityService = splitter.next();

                    LogUtils.v(TAG, "-------------- > accessabilityService :: " + accabilityService);
                    if (accabilityService.equalsIgnoreCase(service)) {
                        LogUtils.v(TAG, "We've found the correct setting - accessibility is switched on!");
                        return true;
                    }
                }
            }
        } else {
            LogUtils.v(TAG, "***ACCESSIBILIY IS DISABLED***");
        }

        // Reached when accessibility is off, the services list is null, or this service is not in
        // it.
        return false;
    }


}
