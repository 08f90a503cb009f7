/*
 * Opens a camera, alarm, calculator or clock app on top of the lock screen, and brings the locker
 * back once the user leaves that app. launch starts this activity with an operation-type extra and
 * asks LockerService to unlock. onCreate dispatches on that extra to one of the open methods, and
 * each one starts the target app or, if it fails, shows the locker and finishes. The activity sets
 * no layout and stays behind the launched app. Apart from the failure paths, it ends when it is
 * resumed after a pause, when back is pressed, or when an ACTION_CLOSE_SYSTEM_DIALOGS broadcast
 * arrives; each of these calls showLocker first.
 */
package com.brinedor.lock.screen.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import com.brinedor.lock.screen.locker.LockerService;
import com.brinedor.lock.screen.utils.Constants;
import com.brinedor.lock.screen.utils.FrabricUtils;
import com.brinedor.lock.screen.utils.PackageUtils;

import java.util.List;

public class CameraActivity extends Activity {

    /**
     * EXTRA_OPERATION_TYPE is the extra key; the other four are its values. launch stores its
     * argument under this key and onCreate compares it against the four values. Any other value
     * opens no app, but the receiver is still registered.
     */
    public static String EXTRA_OPERATION_TYPE = "operationType";
    public static String OP_CAMERA = "camera";
    public static String OP_ALARM_CLOCK = "alarmClock";
    public static String OP_CALCULATOR = "calcul";
    public static String OP_CLOCK = "clock";

    private ActivityManager activityManager;
    private PackageManager packageManager;
    /**
     * onPause sets this flag and onResume checks it. It starts false, so the first onResume after
     * creation leaves the activity open; a resume after the launched app has covered it closes the
     * activity.
     */
    private boolean wasPaused = false;
    private CloseDialogReceiver closeDialogReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        packageManager = getPackageManager();
        Bundle bundle = getIntent().getExtras();
        String operationType = bundle.getString(EXTRA_OPERATION_TYPE);
        if (operationType.equals(OP_CAMERA)) {
            openCamera();
        } else if (operationType.equals(OP_ALARM_CLOCK)) {
            openAlarmClock();
        } else if (operationType.equals(OP_CALCULATOR)) {
            openCalculator();
        } else if (operationType.equals(OP_CLOCK)) {
            openClock();
        }
        // The receiver is registered after the target app has been started and is unregistered in
        // onDestroy. It keeps a reference to this activity so its callback can show the locker and
        // finish.
        closeDialogReceiver = new CloseDialogReceiver(this);
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(closeDialogReceiver, filter);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as a service, start this activity.
     * The locker is unlocked after the start so the chosen app can be seen. str should be one of
     * the OP_ constants.
     */
    public static void launch(Context context, String str) {
        Intent intent = new Intent(context, CameraActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_OPERATION_TYPE, str);
        intent.putExtras(bundle);
        context.startActivity(intent);

        LockerService.unlockLocker(context);
    }

    private void openClock() {
        try {
            // 调起闹钟应用
            Intent intent = new Intent("android.intent.action.SET_ALARM");

            // CLEAR_TASK combined with NEW_TASK starts the handling app in a fresh task. If no app
            // handles SET_ALARM, startActivity throws, and the catch block brings back the locker.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

        } catch (Exception localException) {
            localException.printStackTrace();
            FrabricUtils.logException(localException);
            showLocker();
            this.finish();
        }
    }

    private void openCalculator() {
        try {

            PackageUtils.getSpecificPckage(this, "calcul");
            // Only the first entry of PackageUtils.items is used, read through its "packageName"
            // key. A null or empty list, or a package with no launch intent, falls through to
            // showing the locker.
            if (PackageUtils.items != null && PackageUtils.items.size() >= 1) {
                String pkgName = (String) PackageUtils.items.get(0).get("packageName");
                Intent localIntent = getPackageManager().getLaunchIntentForPackage(pkgName);
                if (localIntent != null) {
                    localIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(localIntent);
                    return;
                }

            }
            // No calculator app: back to the locker rather than staying unlocked behind this
            // invisible screen.
            showLocker();
            this.finish();

        } catch (Exception localException) {
            localException.printStackTrace();
            showLocker();
            this.finish();
        }
    }

    private void openAlarmClock() {
        try {
            Intent actIntent = new Intent();
            actIntent.setAction("android.intent.action.SET_ALARM");
            // The first activity that handles SET_ALARM is started through a MAIN/LAUNCHER intent
            // aimed at its component. If the list is empty, list.get(0) throws, and the catch
            // turns that into showing the locker.
            List<ResolveInfo> list = packageManager.queryIntentActivities(actIntent, 0);
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            ComponentName cn = new ComponentName(list.get(0).activityInfo.packageName, list.get(0).activityInfo.name);
            intent.setComponent(cn);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            startActivity(intent);

            Log.v("CameraActivity", "CameraActivity  packname:" + list.get(0).activityInfo.packageName + "  name:"
                    + list.get(0).activityInfo.name);

        } catch (Exception localException) {
            localException.printStackTrace();
            showLocker();
            this.finish();
        }
    }

    /**
     * Reports whether any activity handles the secure still-image camera action, which is the
     * camera intent meant for use over the keyguard. Any exception from the query counts as
     * unavailable.
     */
    private boolean isSecureCameraAvailable() {
        boolean isSecureCameraAvailable = false;
        try {
            Intent cameraIntent = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA_SECURE);
            List<ResolveInfo> listCam = getPackageManager().queryIntentActivities(cameraIntent, 0);
            if (listCam != null && listCam.size() > 0) {
                isSecureCameraAvailable = true;
            }
        } catch (Exception e) {
            isSecureCameraAvailable = false;
        }
        return isSecureCameraAvailable;
    }

    @SuppressLint("InlinedApi")
    private void openCamera() {
        try {
            Intent intent = new Intent();
            Intent newIntent = new Intent();
            // The still-image camera actions exist only from API 17. On older versions,
            // ACTION_IMAGE_CAPTURE is used only to find a camera app, which is then opened with a
            // MAIN/LAUNCHER intent. In both branches intent is used only for the query, and
            // newIntent is the intent actually started.
            if (Build.VERSION.SDK_INT >= 17) {
                if (isSecureCameraAvailable()) {
                    intent.setAction(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA_SECURE);
                    newIntent.setAction(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA_SECURE);
                } else {
                    intent.setAction(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
                    newIntent.setAction(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
                }
            } else {
                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                newIntent.setAction(Intent.ACTION_MAIN);
                newIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            }

            List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
            // If no camera activity matches, a bare MAIN/LAUNCHER intent is started with no
            // component set.
            if (list == null || list.size() == 0) {
                Intent sysIntent = new Intent(Intent.ACTION_MAIN);
                sysIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                this.startActivity(sysIntent);
            } else {
                ComponentName cn = new ComponentName(list.get(0).activityInfo.packageName, list.get(0).activityInfo.name);
                newIntent.setComponent(cn);

                newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(newIntent);
            }
        } catch (Exception localException) {
            localException.printStackTrace();
            showLocker();
            this.finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause runs when the launched app covers this activity, so a later resume means the
        // user has come back here. The locker is shown and the activity closes, so no empty
        // unlocked screen is left behind.
        if (wasPaused) {
            showLocker();
            wasPaused = false;
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        wasPaused = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws if the receiver is not registered, for example when onCreate
        // failed before registering it. That exception is ignored here.
        try {
            unregisterReceiver(closeDialogReceiver);

        } catch (Exception e) {

        }
    }

    @Override
    public void onBackPressed() {
        showLocker();
        super.onBackPressed();
    }

    /**
     * Asks LockerService, through the application context, to show the lock screen. Failures are
     * only printed, so callers still go on to finish. The method is package-private so
     * CloseDialogReceiver can call it.
     */
    final void showLocker() {
        try {
            LockerService.startServiceWithAction(getApplicationContext(), Constants.ACTION_SHOW_LOCKER, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Home or the recent-apps key closes the system dialogs: the launched app is left, so the
     * locker comes back and this activity closes.
     */
    static class CloseDialogReceiver extends BroadcastReceiver {
        final CameraActivity activity;

        CloseDialogReceiver(CameraActivity cameraActivity) {
            this.activity = cameraActivity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            this.activity.showLocker();
            this.activity.finish();
        }
    }
}
