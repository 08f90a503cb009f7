/*
 * Relays the UPDATE_NOTIFICATION broadcast to the one NotificationForAccessibilityView that
 * created and registered it, by calling that view's reloadListData.
 */
package com.brinedor.lock.screen.notice.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class UpdateNotificationReceiver extends BroadcastReceiver{

    final NotificationForAccessibilityView notificationView;

    UpdateNotificationReceiver(NotificationForAccessibilityView notificationView)
    {
        super();
        this.notificationView = notificationView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.w("LockerMessageView", "UpdateNotificationReceiver");
        // Any other action is ignored; the view's intent filter admits only this one.
        if (intent.getAction().equals(NotificationForAccessibilityView.UPDATE_NOTIFICATION)) {
            notificationView.reloadListData();
        }
    }
}
