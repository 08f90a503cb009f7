/*
 * Collects notifications through accessibility events and keeps them, one per package, in the
 * static notificationModes list, which NotificationMonitorUtils counts below API 18. onCreate
 * registers an AppStateReceiver on the application context for "UPDATE_APP_STATE" and onDestroy
 * unregisters it. That receiver and onServiceConnected both call applyServiceInfo, which limits
 * delivered events to notification state changes from the tracked packages. Each change splits the
 * ticker text into title and content, replaces any earlier entry from the same package, and posts
 * Constants.MSG_NOTICE_UPDATE on EventBus.
 */
package com.brinedor.lock.screen.notice.service;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Notification;
import android.content.IntentFilter;
import android.os.Parcelable;
import android.view.accessibility.AccessibilityEvent;

import com.brinedor.lock.screen.notice.views.NotificationMode;
import com.brinedor.lock.screen.utils.Constants;
import com.welvolio.lockerboxlib.utils.LogUtils;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class NotificationAccessibilityService extends AccessibilityService {


    private String logTag = "NotificationAccessibilityService";
    /**
     * Static and read by other classes; its order is arrival order, because a replaced entry is
     * removed and the new one is appended at the end.
     */
    public static ArrayList<NotificationMode> notificationModes = new ArrayList<NotificationMode>();
    private AppStateReceiver receiver;

    @Override
    public void onCreate() {
        super.onCreate();

        receiver = new AppStateReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("UPDATE_APP_STATE");
        try {
            // Registered on the application context so that onDestroy can unregister from that
            // same context.
            this.getApplicationContext().registerReceiver(receiver, filter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (event.getEventType() == AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED) {
            Parcelable parcelable = event.getParcelableData();
            if (parcelable instanceof Notification) {

                int index = -1;
                try {
                    // Package names are compared case-insensitively; index stays -1 when the
                    // package has no entry yet.
                    for (int i = 0; i < notificationModes.size(); i++) {

                        if (notificationModes.get(i).packageName.toLowerCase().equals(event.getPackageName().toString().toLowerCase())) {

                            index = i;
                            break;

                        }
                    }
                    if (!notificationModes.contains(event)) {

                        NotificationMode notificationMode = new NotificationMode();

                        Notification cNotification = (Notification) parcelable;

                        LogUtils.v(logTag, "get msg notification :: " + parcelable.toString());
                        String content = cNotification.tickerText != null ? cNotification.tickerText.toString() : "";
                        LogUtils.v(logTag, "get msg content :: " + content);
                        long when = cNotification.when;
                        LogUtils.v(logTag, "get msg when :: " + when);
                        CharSequence originaleText = content;
                        String text = null, title = null;

                        // Splits at the first colon: ticker "Ann:hello" gives mode title "Ann" and
                        // content "hello". With no colon, or a colon at position 0, the title is
                        // "" and the content is the whole ticker; "Ann:" keeps "Ann:" as content
                        // because the empty part after the colon is replaced.
                        int splitIndex = content.indexOf(":");
                        LogUtils.v(logTag, "splitIndex = " + splitIndex);
                        if (splitIndex > 0) {
                            text = content.subSequence(0, content.indexOf(":")).toString();
                            title = content.subSequence(content.indexOf(":") + 1, content.length()).toString();
                        }

                        if (text == null || text.equals("")) {
                            text = "";
                        }

                        if (title == null || title.equals("")) {
                            title = originaleText.toString();
                        }

                        notificationMode.content = title.toString();
                        notificationMode.title = text;

                        notificationMode.eventTime = when;
                        notificationMode.packageName = event.getPackageName().toString();
                        notificationMode.actions = 0;
                        notificationMode.pendingIntent = cNotification.contentIntent;
                        // Replacing instead of appending keeps one entry per package, holding its
                        // latest notification.
                        if (index != -1) {
                            notificationModes.remove(index);
                            notificationModes.add(notificationMode);
                            LogUtils.v(logTag, "add msg  ::: ");
                        } else {
                            notificationModes.add(notificationMode);
                            LogUtils.v(logTag, "add msg  :: ");
                        }
                        EventBus.getDefault().post(Constants.MSG_NOTICE_UPDATE);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }


            }
        }
    }

    @Override
    public void onInterrupt() {

    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        applyServiceInfo(AccessibilityServiceInfo.FEEDBACK_SPOKEN);
    }

    final void applyServiceInfo(int feedbackType) {
        String packageList = PreferencesUtils.getString(Constants.TAG_NOTIFICATION_APP, "", getApplication());
        String[] strings = packageList.split(";");
        String[] tempStrings = new String[strings.length + 1];
        System.arraycopy(strings, 0, tempStrings, 0, strings.length);

        // The filter is the tracked list plus one fixed extra entry, so an empty preference still
        // yields {"", that entry}.
        tempStrings[strings.length] = "mytest";


        AccessibilityServiceInfo info = new AccessibilityServiceInfo();
        info.eventTypes = AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED;
        info.feedbackType = feedbackType;
        // The service is notified only after 80 ms pass with no further event of this type.
        info.notificationTimeout = 80;
        info.packageNames = tempStrings;
        // setServiceInfo replaces the whole configuration, so each call overwrites the earlier
        // package filter.
        setServiceInfo(info);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            this.getApplicationContext().unregisterReceiver(receiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
