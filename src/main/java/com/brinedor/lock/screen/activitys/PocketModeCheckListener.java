/*
 * Forwards checked-state changes of the pocket mode switch to the notification settings activity.
 */
package com.brinedor.lock.screen.activitys;

import android.widget.CompoundButton;

class PocketModeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ActivityNotificationSetting activity;
    final ActivityNotificationSetting_ViewBinding binding;

    PocketModeCheckListener(ActivityNotificationSetting_ViewBinding activityNotificationSetting_ViewBinding, ActivityNotificationSetting activityNotificationSetting) {
        this.binding = activityNotificationSetting_ViewBinding;
        this.activity = activityNotificationSetting;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Only isChecked reaches the activity; the button argument and the stored binding are not
        // read here.
        this.activity.onCheckChangePocketMode(isChecked);
    }
}
