package com.brinedor.lock.screen.notice.views;

import android.app.PendingIntent;

/**
 * One notification read by NotificationAccessibilityService (the path below API 18).
 */
public class NotificationMode {
    public String packageName;
    public String title;
    public String content;
    public long eventTime;
    /**
     * Number of action buttons of the notification.
     */
    public int actions;
    /**
     * The notification's content intent, sent when the entry is opened.
     */
    public PendingIntent pendingIntent;

    public NotificationMode() {
    }
}
