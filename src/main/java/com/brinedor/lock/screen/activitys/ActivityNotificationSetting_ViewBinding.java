/*
 * Wires ActivityNotificationSetting's views to its fields and handlers. The constructor looks up
 * each required view, casts it into the target's field, and attaches a checked-change listener to
 * each of the four switches and a debounced click listener to each of the six row layouts. The
 * binding keeps its own reference to every view it gave a listener so that unbind can detach them
 * and drop the target; a second unbind call throws.
 */
package com.brinedor.lock.screen.activitys;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinedor.lock.screen.R;
import com.kyleduo.switchbutton.SwitchButton;

public class ActivityNotificationSetting_ViewBinding<T extends ActivityNotificationSetting> implements
    Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  private View notificationLayout;

  private View settingNotificationLayout;

  private View privacyLayout;

  private View screenBrightLayout;

  private View pocketModeLayout;

  private View screenBrightTimeLayout;

  private View autoScreenBrightView;

  private View pocketModeView;

  private View privacyView;

  /**
   * The binding's own reference to the notification switch, separate from the target's field of
   * the same name, kept only so unbind can remove its listener.
   */
  private View notificationSwitchView;

  /**
   * Listeners are live as soon as this returns, so setChecked calls in the activity's init methods
   * already run its handlers.
   */
  public ActivityNotificationSetting_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field and method when the id is missing from the layout;
    // castView likewise fails unless the view is a SwitchButton.
    view = Utils.findRequiredView(source, R.id.screen_bright_view, "field 'autoScreenBrightSwitchView' and method 'onCheckChangeAutoScreenBright'");
    target.autoScreenBrightSwitchView = Utils.castView(view, R.id.screen_bright_view, "field 'autoScreenBrightSwitchView'", SwitchButton.class);
    autoScreenBrightView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckChangeAutoScreenBright(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.pocket_mode_view, "field 'pocketModeSwitchView' and method 'onCheckChangePocketMode'");
    target.pocketModeSwitchView = Utils.castView(view, R.id.pocket_mode_view, "field 'pocketModeSwitchView'", SwitchButton.class);
    pocketModeView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckChangePocketMode(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_view, "field 'privacySwitchView' and method 'onCheckChangedPrivacy'");
    target.privacySwitchView = Utils.castView(view, R.id.privacy_view, "field 'privacySwitchView'", SwitchButton.class);
    privacyView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckChangedPrivacy(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.notification_switch_view, "field 'notificationSwitchView' and method 'onCheckChangeOntification'");
    target.notificationSwitchView = Utils.castView(view, R.id.notification_switch_view, "field 'notificationSwitchView'", SwitchButton.class);
    notificationSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckChangeOntification(p1);
      }
    });
    // The toolbar and time label get no listener, so the binding keeps no reference of its own to
    // them.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.float_time_text, "field 'txtTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.notification_layout, "method 'onClickNotificationOn'");
    notificationLayout = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a double
    // tap toggles a row only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNotificationOn();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_notification_layout, "method 'onClickAppSeclection'");
    settingNotificationLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAppSeclection();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_layout, "method 'onClickPrivcay'");
    privacyLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPrivcay();
      }
    });
    view = Utils.findRequiredView(source, R.id.screen_bright_layout, "method 'onClickAutoScreenBright'");
    screenBrightLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAutoScreenBright();
      }
    });
    view = Utils.findRequiredView(source, R.id.pocket_mode_layout, "method 'onClickPocketMode'");
    pocketModeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPocketMode();
      }
    });
    view = Utils.findRequiredView(source, R.id.screen_bright_time_layout, "method 'onClicScreenBrightTime'");
    screenBrightTimeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicScreenBrightTime();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice is a caller error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the six bound fields are cleared; the activity's other fields are left as they are.
    target.autoScreenBrightSwitchView = null;
    target.pocketModeSwitchView = null;
    target.privacySwitchView = null;
    target.notificationSwitchView = null;
    target.toolbar = null;
    target.txtTime = null;

    ((CompoundButton) autoScreenBrightView).setOnCheckedChangeListener(null);
    // Each listener is removed before its reference is dropped, since the views may outlive this
    // binding.
    autoScreenBrightView = null;
    ((CompoundButton) pocketModeView).setOnCheckedChangeListener(null);
    pocketModeView = null;
    ((CompoundButton) privacyView).setOnCheckedChangeListener(null);
    privacyView = null;
    ((CompoundButton) notificationSwitchView).setOnCheckedChangeListener(null);
    notificationSwitchView = null;

    notificationLayout.setOnClickListener(null);
    notificationLayout = null;
    settingNotificationLayout.setOnClickListener(null);
    settingNotificationLayout = null;
    privacyLayout.setOnClickListener(null);
    privacyLayout = null;
    screenBrightLayout.setOnClickListener(null);
    screenBrightLayout = null;
    pocketModeLayout.setOnClickListener(null);
    pocketModeLayout = null;
    screenBrightTimeLayout.setOnClickListener(null);
    screenBrightTimeLayout = null;

    // Marks the binding as spent for the guard above.
    this.target = null;
  }
}
