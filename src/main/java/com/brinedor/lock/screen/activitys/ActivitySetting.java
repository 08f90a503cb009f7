/*
 * Settings screen for the locker. A switch calls LockerService to activate or deactivate the
 * locker, and three rows open the system security settings, the notification settings screen and
 * the quick-launch app picker. Opening the picker first shows a cancelable progress dialog. A
 * receiver registered in onCreate for Constants.LoadAppPackageComplete calls dismissProgress when
 * that broadcast arrives, and onDestroy unregisters it. The switch state is read from the
 * ACTIVE_LOCKER preference, and user changes reach onCheckChangeActivateLocker through the
 * generated binding.
 */
package com.brinedor.lock.screen.activitys;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.locker.LockerService;
import com.brinedor.lock.screen.utils.Constants;
import com.brinedor.lock.screen.utils.FlurryUtils;
import com.brinedor.lock.screen.utils.FrabricUtils;
import com.brinedor.lock.screen.utils.PermissionUtils;
import com.brinedor.lock.screen.utils.SettingUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

public class ActivitySetting extends AppCompatActivity {

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @BindView(R.id.setting_switch_button_activate_locker)
    protected SwitchButton switchButtonActiveLocker;


    /**
     * Set to this in onCreate; the receiver is registered and unregistered through it, so both
     * calls use the same context.
     */
    private Context context;

    /**
     * Last dialog made by showProgress; dismissProgress clears it. Both methods check isShowing,
     * so a dialog the user canceled, which stays non-null, is replaced rather than reused.
     */
    private ProgressDialog progressDialog;

    /**
     * Held so onDestroy can unregister the same instance that onCreate registered.
     */
    private SettingReceiver settingReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_setting_fragment);
        // Must come before any use of switchButtonActiveLocker or toolbar, which stay null until
        // the binding fills them.
        ButterKnife.bind(this);
        context = this;

        // The switch mirrors the stored flag, which counts as off if it was never written. No
        // event here: the listener would re-request the permissions and re-activate the locker
        // each time the screen opens.
        boolean active_locker_flag = PreferencesUtils.getBoolean(Constants.ACTIVE_LOCKER,false,context);
        if (active_locker_flag){
            switchButtonActiveLocker.setCheckedNoEvent(true);
        }else{
            switchButtonActiveLocker.setCheckedNoEvent(false);
        }

        IntentFilter intentFilter = new IntentFilter(Constants.LoadAppPackageComplete);

        settingReceiver = new SettingReceiver(this);

        // Registered before the quick-launch row can be tapped, so the completion broadcast can
        // close the dialog; it stays registered until onDestroy.
        context.registerReceiver(settingReceiver, intentFilter);
        toolbar.setNavigationOnClickListener(new SettingFinishListener(this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; the receiver holds this activity, so leaving it
        // registered would keep the activity reachable.
        context.unregisterReceiver(settingReceiver);
    }

    @OnClick(R.id.layout_setting_remove_system_lock)
    protected void onClickRemoveSystemLock() {
        // If the helper throws, the general security settings screen opens instead and the
        // exception is logged.
        try {
            FlurryUtils.logSetting("try to disable system locker");
            SettingUtils.startRemoveSystemLockActivity(this);
        }catch (Exception e){
            startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
            FrabricUtils.logException(e);
        }
    }

    @OnClick(R.id.layout_app_notice)
    protected void onClickNotification() {
        startActivity(new Intent(context, ActivityNotificationSetting.class));
    }

    @OnClick(R.id.layout_quick_app_edit)
    protected void onClickQuickLaunchApps() {
        // The dialog appears before the picker starts and closes only through SettingReceiver on
        // Constants.LoadAppPackageComplete, or when the user cancels it.
        showProgress(getResources().getString(R.string.processing_tip));
        startActivity(new Intent(context, QuickStartSelectAppActivity.class));
    }

    @OnCheckedChanged(R.id.setting_switch_button_activate_locker)
    protected void onCheckChangeActivateLocker(boolean isActivated) {
        // Turning on requests permissions, logs, and then activates. Turning off only logs and
        // deactivates, so nothing requested here is undone on the off path.
        if (isActivated) {
            PermissionUtils.requestPermission(this);
            PermissionUtils.requestAlertWindow(context);
            FlurryUtils.logSetting("active locker");
            LockerService.activateLocker(context);
        } else {
            FlurryUtils.logSetting("disable locker");
            LockerService.deactivateLocker(context);
        }

    }

    protected void showProgress(String message) {
        // A new dialog is made only when none exists or the old one is no longer showing, so
        // repeated taps give one dialog. Nothing happens once the activity is finishing, which
        // avoids attaching a dialog to a closing window.
        if (progressDialog == null || !progressDialog.isShowing()) {
            if (isFinishing())
                return;
            // Creation failures are logged and swallowed, and progressDialog keeps its previous
            // value.
            try{
                progressDialog = ProgressDialog.show(context, "", message);
                progressDialog.setOnCancelListener(new SettingCancelListener(this));
                progressDialog.setCancelable(true);
            }catch (Exception e){
                FrabricUtils.logException(e);
            }

        }

    }

    protected void dismissProgress() {
        // Does nothing when no dialog is showing or the activity is finishing; the field is
        // cleared only after a successful dismiss.
        if (progressDialog != null && progressDialog.isShowing()) {
            if (isFinishing())
                return;
            try{
                progressDialog.dismiss();
                progressDialog = null;
            }catch (Exception e){
                FrabricUtils.logException(e);
            }

        }
    }

    /**
     * Closes the progress dialog once the quick-start picker has loaded the app list
     * (Constants.LoadAppPackageComplete).
     */
    static class SettingReceiver extends BroadcastReceiver {
        /**
         * Strong reference to the owning activity; it is valid until onDestroy unregisters this
         * receiver.
         */
        final ActivitySetting activity;

        SettingReceiver(ActivitySetting activitySetting) {
            this.activity = activitySetting;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            this.activity.dismissProgress();
        }
    }

}
