/*
 * Cancel listener for a dialog on the notification settings screen; its body is empty, so
 * cancelling changes no setting or view.
 */
package com.brinedor.lock.screen.activitys;

import android.content.DialogInterface;

class NotificationCancelListener implements DialogInterface.OnCancelListener {
    final ActivityNotificationSetting activity;

    NotificationCancelListener(ActivityNotificationSetting activityNotificationSetting) {
        this.activity = activityNotificationSetting;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
