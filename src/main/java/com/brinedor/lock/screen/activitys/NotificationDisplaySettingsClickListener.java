/*
 * Dialog button handler that opens the system display settings from the notification settings
 * screen and then closes the dialog.
 */
package com.brinedor.lock.screen.activitys;

import android.content.DialogInterface;
import android.content.Intent;

import com.brinedor.lock.screen.R;

class NotificationDisplaySettingsClickListener implements DialogInterface.OnClickListener {
    final ActivityNotificationSetting activity;

    NotificationDisplaySettingsClickListener(ActivityNotificationSetting activityNotificationSetting) {
        this.activity = activityNotificationSetting;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            Intent mainIntent = new Intent("android.settings.DISPLAY_SETTINGS");
            // FLAG_ACTIVITY_NEW_TASK starts the settings screen in its own task.
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.activity.startActivity(mainIntent);
            this.activity.overridePendingTransition(R.anim.center_scale_in, R.anim.hold);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialogInterface.dismiss();
    }
}
