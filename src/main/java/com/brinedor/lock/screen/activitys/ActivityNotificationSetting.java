/*
 * Settings screen that keeps four lock-screen switches (notification, privacy, auto screen bright,
 * pocket mode) in step with boolean preferences and shows the stored auto-bright time window. Each
 * row has a click handler that flips the stored value, and a checked-change handler, wired by the
 * generated binding, that validates and stores it. Calls to setChecked in one handler re-enter
 * another, so the switches form a chain: notification off turns auto bright off, and auto bright
 * off turns pocket mode off. Turning notifications on without system access opens the access
 * settings, and onResume finishes the toggle.
 */
package com.brinedor.lock.screen.activitys;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.borax12.materialdaterangepicker.time.TimePickerDialog;
import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.notice.activity.SelectAppActivity;
import com.brinedor.lock.screen.notice.utils.NotificationMonitorUtils;
import com.brinedor.lock.screen.notice.views.CustomStyleDialog;
import com.brinedor.lock.screen.utils.Constants;
import com.brinedor.lock.screen.utils.FrabricUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

import java.util.Calendar;

public class ActivityNotificationSetting extends AppCompatActivity {

  @BindView(R.id.toolbar)
  protected Toolbar toolbar;
  @BindView(R.id.notification_switch_view)
  protected SwitchButton notificationSwitchView;
  @BindView(R.id.screen_bright_view)
  protected SwitchButton autoScreenBrightSwitchView;
  @BindView(R.id.pocket_mode_view)
  protected SwitchButton pocketModeSwitchView;
  @BindView(R.id.privacy_view)
  protected SwitchButton privacySwitchView;
  @BindView(R.id.float_time_text)
  protected TextView txtTime;

  /**
   * At most one dialog is tracked; it is set back to null after a dismiss so the next show creates
   * a fresh one.
   */
  private ProgressDialog progressDialog;
  private AppLoadReceiver receiver;
  /**
   * Stored notification state before the latest toggle attempt; onResume stores its inverse once
   * access turns out to be granted.
   */
  private boolean previousNotificationState = false;
  /**
   * Set when the system access screen was opened on the user's behalf, so onResume knows to
   * complete the pending toggle.
   */
  private boolean pendingAccessRequest = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.view_notication_setting_activity);
    ButterKnife.bind(this);

    // These run after ButterKnife.bind, so the switches already carry their change listeners and
    // any setChecked here can run the handlers below.
    initNotificationSwitch();
    initPrivacySwitch();
    initAutoScreenBrightSwitch();
    initPocketModeSwitch();
    initScreenBrightTimeText();

    // Registered for the whole activity lifetime so the broadcast still arrives while
    // SelectAppActivity is in front.
    IntentFilter filter = new IntentFilter(Constants.LoadAppPackageComplete);
    receiver = new AppLoadReceiver(this);
    registerReceiver(receiver, filter);

    toolbar.setNavigationOnClickListener(new NotificationSettingCloseClickListener(this));
  }

  @Override
  protected void onResume() {
    super.onResume();

    // API 18 and up check notification listener access; older versions check the accessibility
    // service instead, the same split used in the click and change handlers.
    if (Build.VERSION.SDK_INT >= 18) {
      // Example: stored state was off (previous false), the user granted access in settings and
      // came back, so true is stored and the switch turns on.
      if (pendingAccessRequest && NotificationMonitorUtils.isEnable(this)) {
        PreferencesUtils.putBoolean(Constants.ACTIVE_NOTIFICATION, !previousNotificationState,
            getApplicationContext());
        notificationSwitchView.setChecked(!previousNotificationState);
      }
      // Access revoked while away always wins: the stored state is forced off even if a pending
      // toggle just ran.
      if (!NotificationMonitorUtils.isEnable(this)) {
        PreferencesUtils.putBoolean(Constants.ACTIVE_NOTIFICATION, false,
            getApplicationContext());
        notificationSwitchView.setChecked(false);
      }
    } else {
      if (pendingAccessRequest && NotificationMonitorUtils.isAccessibilitySettingsOn(this)) {
        PreferencesUtils.putBoolean(Constants.ACTIVE_NOTIFICATION, !previousNotificationState,
            getApplicationContext());
        notificationSwitchView.setChecked(!previousNotificationState);
      }
      if (!NotificationMonitorUtils.isAccessibilitySettingsOn(this)) {
        PreferencesUtils.putBoolean(Constants.ACTIVE_NOTIFICATION, false,
            getApplicationContext());
        notificationSwitchView.setChecked(false);
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Pairs with the registration in onCreate.
    unregisterReceiver(receiver);
  }

  @OnClick(R.id.notification_layout)
  protected void onClickNotificationOn() {
    // Reads the stored value rather than the switch, so the decision follows the preference even
    // if the switch was left checked.
    boolean checked = PreferencesUtils.getBoolean(Constants.ACTIVE_NOTIFICATION, false, getApplication());
    boolean enabled;
    if (Build.VERSION.SDK_INT >= 18) {
      enabled = NotificationMonitorUtils.isEnable(this);
    } else {
      enabled = NotificationMonitorUtils.isAccessibilitySettingsOn(this);
    }
    previousNotificationState = checked;
    // Only an attempt to turn on without access is diverted; turning off, or turning on with
    // access, flips immediately.
    if (!checked && !enabled) {
      pendingAccessRequest = true;
      NotificationMonitorUtils.openNotificationAccess(this);
    } else {
      PreferencesUtils.putBoolean(Constants.ACTIVE_NOTIFICATION, !checked,
          getApplicationContext());
      // This setChecked re-enters onCheckChangeOntification, which stores the same value again
      // and, when off, unchecks auto bright.
      notificationSwitchView.setChecked(!checked);
    }
  }

  @OnCheckedChanged(R.id.notification_switch_view)
  protected void onCheckChangeOntification(boolean isChecked) {
    boolean enabled;
    if (Build.VERSION.SDK_INT >= 18) {
      enabled = NotificationMonitorUtils.isEnable(this);
    } else {
      enabled = NotificationMonitorUtils.isAccessibilitySettingsOn(this);
    }
    // The switch has already moved, so the state before the change is the opposite of isChecked.
    previousNotificationState = !isChecked;
    // Nothing is stored here; the switch stays visually on until onResume, which turns it off
    // again if access was still not granted.
    if (isChecked && !enabled) {
      pendingAccessRequest = true;
      NotificationMonitorUtils.openNotificationAccess(this);
    } else {
      PreferencesUtils.putBoolean(Constants.ACTIVE_NOTIFICATION, isChecked,
          getApplicationContext());
    }

    // Turning notifications off cascades: the auto-bright handler then turns pocket mode off as
    // well.
    if (!isChecked && autoScreenBrightSwitchView != null) {
      autoScreenBrightSwitchView.setChecked(false);
    }
  }

  /**
   * Stored state is cleared first when access is missing, so the switch can never show on without
   * access.
   */
  private void initNotificationSwitch() {
    if (Build.VERSION.SDK_INT >= 18) {
      if (!NotificationMonitorUtils.isEnable(this)) {
        PreferencesUtils.putBoolean(Constants.ACTIVE_NOTIFICATION, false,
            getApplicationContext());
        notificationSwitchView.setChecked(false);
      }
    } else {
      if (!NotificationMonitorUtils.isAccessibilitySettingsOn(this)) {
        PreferencesUtils.putBoolean(Constants.ACTIVE_NOTIFICATION, false,
            getApplicationContext());
        notificationSwitchView.setChecked(false);
      }
    }

    boolean checked = PreferencesUtils.getBoolean(Constants.ACTIVE_NOTIFICATION, false,
        getApplicationContext());
    notificationSwitchView.setChecked(checked);
    previousNotificationState = checked;
  }

  @OnClick(R.id.setting_notification_layout)
  protected void onClickAppSeclection() {
    // The dialog stays up until AppLoadReceiver gets the load-complete broadcast.
    showProgressDialog(getResources().getString(R.string.processing_tip));
    Intent intent = new Intent(this, SelectAppActivity.class);
    startActivity(intent);
  }

  //show Progress Dialog
  protected void showProgressDialog(String message) {
    // Skips when a dialog is already showing or the activity is closing, so repeated taps don't
    // stack dialogs.
    if ((progressDialog == null || !progressDialog.isShowing()) && !isFinishing()) {
      try {
        progressDialog = ProgressDialog.show(this, "", message);
        progressDialog.setOnCancelListener(new NotificationCancelListener(this));
        progressDialog.setCancelable(true);
      } catch (Exception e) {
      }
    }
  }

  protected void dismissProgressDialog() {
    // A dismiss is not attempted while finishing; the reference is then kept.
    if (progressDialog != null && progressDialog.isShowing()) {
      if (isFinishing()) {
        return;
      }
      try {
        progressDialog.dismiss();
        progressDialog = null;
      } catch (Exception e) {
        FrabricUtils.logException(e);
      }
    }
  }

  @OnClick(R.id.privacy_layout)
  protected void onClickPrivcay() {
    // The click flips the preference itself, then the switch's change handler writes the same
    // value again.
    boolean checked = PreferencesUtils.getBoolean(Constants.PrivacyProtection, false,
        getApplicationContext());
    PreferencesUtils.putBoolean(Constants.PrivacyProtection, !checked, getApplicationContext());
    privacySwitchView.setChecked(!checked);
  }

  @OnCheckedChanged(R.id.privacy_view)
  protected void onCheckChangedPrivacy(boolean isChecked) {
    PreferencesUtils.putBoolean(Constants.PrivacyProtection, isChecked, getApplicationContext());
  }

  private void initPrivacySwitch() {
    boolean checked = PreferencesUtils.getBoolean(Constants.PrivacyProtection, false,
        getApplicationContext());
    privacySwitchView.setChecked(checked);
  }

  @OnClick(R.id.screen_bright_layout)
  protected void onClickAutoScreenBright() {
    boolean checked = PreferencesUtils.getBoolean(Constants.AutoScreenBrightState, false,
        getApplicationContext());
    // Only moves the switch; validation and storing happen in onCheckChangeAutoScreenBright.
    autoScreenBrightSwitchView.setChecked(!checked);
  }

  @OnCheckedChanged(R.id.screen_bright_view)
  protected void onCheckChangeAutoScreenBright(boolean isChecked) {
    if (isChecked) {
      boolean checkedNotifi = PreferencesUtils.getBoolean(Constants.ACTIVE_NOTIFICATION, false,
          getApplicationContext());
      if (!checkedNotifi) {
        Toast.makeText(this, R.string.open_notification_first, Toast.LENGTH_LONG).show();
        // This re-enters the handler with false, which clears pocket mode if on and stores false
        // before this call returns.
        autoScreenBrightSwitchView.setChecked(false);
        // the switch was turned back off, so the enabled state must not be stored
        return;
      } else {
        showAutoScreenBrightTipDialog();
      }
    } else {
      // close pocket mode when close auto sreen bright mode
      if (pocketModeSwitchView != null) {
        boolean isPocketModeOn = PreferencesUtils.getBoolean(Constants.PocketMode, false,
            getApplicationContext());
        if (isPocketModeOn) {
          // This setChecked also runs onCheckChangePocketMode with false, which stores false too;
          // the explicit put below keeps the stored value off even if the listener is absent.
          pocketModeSwitchView.setChecked(false);
          PreferencesUtils.putBoolean(Constants.PocketMode, false, getApplicationContext());
        }
      }
    }
    // Reached for a valid on (after the tip dialog is opened) and for every off.
    PreferencesUtils.putBoolean(Constants.AutoScreenBrightState, isChecked, getApplicationContext());
  }

  private void initAutoScreenBrightSwitch() {
    boolean checked = PreferencesUtils.getBoolean(Constants.AutoScreenBrightState, false,
        getApplicationContext());
    // No event here: the listener would show the tip dialog each time the screen opens.
    autoScreenBrightSwitchView.setCheckedNoEvent(checked);
  }

  // use auto bright mode
  private void showAutoScreenBrightTipDialog() {
    CustomStyleDialog.Builder builder = new CustomStyleDialog.Builder(this);
    builder.setTitle(getResources().getString(R.string.tip));
    builder.setMessage(getResources().getString(R.string.open_auto_screen_bright_tip));
    builder.setPositiveButton(getResources().getString(R.string.cance),
        new NotificationDismissClickListener(this));
    builder.setNegativeButton(getResources().getString(R.string.go_set_up),
        new NotificationDisplaySettingsClickListener(this));

    CustomStyleDialog dialog = builder.create();
    // Not cancelable, so it closes only through one of its two buttons.
    dialog.setCancelable(false);
    dialog.show();
  }

  @OnClick(R.id.pocket_mode_layout)
  protected void onClickPocketMode() {
    boolean checked = PreferencesUtils.getBoolean(Constants.PocketMode, false,
        getApplication());
    pocketModeSwitchView.setChecked(!checked);
  }

  @OnCheckedChanged(R.id.pocket_mode_view)
  protected void onCheckChangePocketMode(boolean isChecked) {
    boolean isAutoScreenBrightOpen = PreferencesUtils.getBoolean(Constants.AutoScreenBrightState,
        false,
        getApplicationContext());
    if (isChecked && !isAutoScreenBrightOpen) {
      // Re-enters this handler with false, which stores false before the return below.
      pocketModeSwitchView.setChecked(false);
      Toast.makeText(this, R.string.pocket_mode_tip, Toast.LENGTH_SHORT).show();
      // the switch was turned back off, so the enabled state must not be stored
      return;
    }
    // Pocket mode may only be stored on while auto screen bright is stored on.
    PreferencesUtils.putBoolean(Constants.PocketMode, isChecked, getApplication());
  }

  private void initPocketModeSwitch() {
    boolean checked = PreferencesUtils.getBoolean(Constants.PocketMode, false,
        getApplication());
    pocketModeSwitchView.setChecked(checked);
  }

  @OnClick(R.id.screen_bright_time_layout)
  protected void onClicScreenBrightTime() {
    Calendar calendar = Calendar.getInstance();
    // The picker opens at the current hour and minute.
    TimePickerDialog tpd = TimePickerDialog.newInstance(new ScreenBrightTimeSetListener(this),
        calendar.get(Calendar.HOUR_OF_DAY),
        calendar.get(Calendar.MINUTE),
        false);
    tpd.setOnCancelListener(new NotificationTimePickerCancelListener(this));
    tpd.show(getFragmentManager(), "Timepickerdialog");
  }

  private void initScreenBrightTimeText() {
    // Times are stored as "hour:minute" without padding, with defaults of 7:0 and 22:0.
    String HourMinuteStart = PreferencesUtils.getString("AutoScreenBrightTimeStart",
        "7:0",
        getApplication());
    String HourMinuteStop = PreferencesUtils.getString("AutoScreenBrightTimeStop",
        "22:0",
        getApplication());
    // Empty or bare ":" values leave the label unchanged.
    if (HourMinuteStart.equals("") || HourMinuteStart.equals(":") || HourMinuteStop.equals("")
        || HourMinuteStop.equals(":")) {
      return;
    }
    try {
      String[] Start = HourMinuteStart.split(":");
      String[] Stop = HourMinuteStop.split(":");
      // Each of the four numbers is padded to two digits; e.g. "7:0" and "22:0" give "07:00 -
      // 22:00".
      String showText = (Integer.parseInt(Start[0]) < 10 ? "0" + Integer.parseInt(Start[0])
          : "" + Integer.parseInt(Start[0]))
          + ":" + (Integer.parseInt(Start[1]) < 10 ? "0" + Integer.parseInt(Start[1]) : ""
          + Integer.parseInt(Start[1])) + " - " + (Integer.parseInt(Stop[0]) < 10
          ? "0" + Integer.parseInt(Stop[0]) : "" + Integer.parseInt(Stop[0])) + ":" + (Integer.parseInt(
          Stop[1]) < 10 ? "0" + Integer.parseInt(Stop[1]) : "" + Integer.parseInt(Stop[1]));
      txtTime.setText(showText);
    } catch (Exception e) {
      // A value without a colon or with non-digits throws here (missing index or parse error) and
      // only gets logged; the label keeps its layout text.
      e.printStackTrace();
      FrabricUtils.logException(e);
    }
  }

  /**
   * Closes the progress dialog once SelectAppActivity has loaded the app list
   * (Constants.LoadAppPackageComplete).
   */
  static class AppLoadReceiver extends BroadcastReceiver {
    /**
     * Held so the broadcast can reach the activity's dialog; dismissProgressDialog does nothing if
     * no dialog is showing.
     */
    final ActivityNotificationSetting activity;

    AppLoadReceiver(ActivityNotificationSetting activityNotificationSetting) {
      this.activity = activityNotificationSetting;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
      this.activity.dismissProgressDialog();
    }
  }

}
