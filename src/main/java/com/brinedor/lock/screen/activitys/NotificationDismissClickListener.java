/*
 * Dialog button handler on the notification settings screen that only dismisses the dialog; the
 * pressed-button index i is ignored.
 */
package com.brinedor.lock.screen.activitys;

import android.content.DialogInterface;

class NotificationDismissClickListener implements DialogInterface.OnClickListener {
    final ActivityNotificationSetting activity;

    NotificationDismissClickListener(ActivityNotificationSetting activityNotificationSetting) {
        this.activity = activityNotificationSetting;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
