/*
 * Passes an "UPDATE_APP_STATE" broadcast to the accessibility service it was built with, which
 * then reapplies its service settings so a changed tracked-package list takes effect.
 */
package com.brinedor.lock.screen.notice.service;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AppStateReceiver extends BroadcastReceiver {
    /**
     * Kept so onReceive can reach the service's package-private applyServiceInfo.
     */
    final NotificationAccessibilityService service;

    AppStateReceiver(NotificationAccessibilityService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("UPDATE_APP_STATE")) {
            service.applyServiceInfo(AccessibilityServiceInfo.FEEDBACK_SPOKEN);
        }
    }
}
