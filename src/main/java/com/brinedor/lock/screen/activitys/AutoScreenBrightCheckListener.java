/*
 * Forwards checked-state changes of the auto screen brightness switch to the notification settings
 * activity.
 */
package com.brinedor.lock.screen.activitys;

import android.widget.CompoundButton;

class AutoScreenBrightCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ActivityNotificationSetting activity;
    final ActivityNotificationSetting_ViewBinding binding;

    AutoScreenBrightCheckListener(ActivityNotificationSetting_ViewBinding activityNotificationSetting_ViewBinding, ActivityNotificationSetting activityNotificationSetting) {
        this.binding = activityNotificationSetting_ViewBinding;
        this.activity = activityNotificationSetting;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Only the new boolean reaches the activity; the CompoundButton argument and the stored
        // binding are not read here.
        this.activity.onCheckChangeAutoScreenBright(isChecked);
    }
}
