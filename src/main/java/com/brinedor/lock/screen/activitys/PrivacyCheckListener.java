/*
 * Forwards checked-state changes of the privacy switch to the notification settings activity.
 */
package com.brinedor.lock.screen.activitys;

import android.widget.CompoundButton;

class PrivacyCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ActivityNotificationSetting activity;
    final ActivityNotificationSetting_ViewBinding binding;

    PrivacyCheckListener(ActivityNotificationSetting_ViewBinding activityNotificationSetting_ViewBinding, ActivityNotificationSetting activityNotificationSetting) {
        this.binding = activityNotificationSetting_ViewBinding;
        this.activity = activityNotificationSetting;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Only isChecked reaches onCheckChangedPrivacy; the button and binding are not read here.
        this.activity.onCheckChangedPrivacy(isChecked);
    }
}
