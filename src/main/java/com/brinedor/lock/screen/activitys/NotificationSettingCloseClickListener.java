/*
 * Close-button handler for the notification settings screen; it only finishes the activity and
 * does no saving of its own.
 */
package com.brinedor.lock.screen.activitys;

import android.view.View;

class NotificationSettingCloseClickListener implements View.OnClickListener {
    final ActivityNotificationSetting activity;

    NotificationSettingCloseClickListener(ActivityNotificationSetting activityNotificationSetting) {
        this.activity = activityNotificationSetting;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
