/*
 * Binds the four password views of ActivityPasswordSetting by id into its fields and clears them
 * again on unbind; no listeners are attached, so no view references are kept here.
 */
package com.brinedor.lock.screen.activitys;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.activitys.views.ViewPatternSetting;
import com.brinedor.lock.screen.activitys.views.ViewPinSetting;
import com.brinedor.lock.screen.locker.views.ViewPasswordPattern;
import com.brinedor.lock.screen.locker.views.ViewPasswordPin;

public class ActivityPasswordSetting_ViewBinding<T extends ActivityPasswordSetting> implements Unbinder {
  protected T target;

  public ActivityPasswordSetting_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has
    // another type.
    target.viewPasswordPin = Utils.findRequiredViewAsType(source, R.id.view_lock_pin, "field 'viewPasswordPin'", ViewPasswordPin.class);
    target.viewPasswordPattern = Utils.findRequiredViewAsType(source, R.id.view_lock_pattern, "field 'viewPasswordPattern'", ViewPasswordPattern.class);
    target.viewPinSetting = Utils.findRequiredViewAsType(source, R.id.view_pin_setting, "field 'viewPinSetting'", ViewPinSetting.class);
    target.viewPatternSetting = Utils.findRequiredViewAsType(source, R.id.view_pattern_setting, "field 'viewPatternSetting'", ViewPatternSetting.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws; target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPasswordPin = null;
    target.viewPasswordPattern = null;
    target.viewPinSetting = null;
    target.viewPatternSetting = null;

    this.target = null;
  }
}
