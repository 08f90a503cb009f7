/*
 * Cancel listener whose only effect is a debug log entry under the TimePicker tag; no preference
 * or label changes, so the stored time range stays as it was.
 */
package com.brinedor.lock.screen.activitys;

import android.content.DialogInterface;
import android.util.Log;

class NotificationTimePickerCancelListener implements DialogInterface.OnCancelListener {
    final ActivityNotificationSetting activity;

    NotificationTimePickerCancelListener(ActivityNotificationSetting activityNotificationSetting) {
        this.activity = activityNotificationSetting;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Log.d("TimePicker", "Dialog was cancelled");
    }
}
