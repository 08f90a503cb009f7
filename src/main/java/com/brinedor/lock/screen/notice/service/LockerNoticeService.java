/*
 * Listens to posted and removed system notifications and keeps the shared list in
 * NotificationMonitorUtils current, posting Constants.MSG_NOTICE_UPDATE on EventBus after each
 * rebuild. On creation it starts LockerService, registers for NoticeEvent messages and loads the
 * list once. Those events either cancel every notification or cancel one by key through this
 * listener. A start command whose Constants.CMD_UPDATE_NOTICE extra is true also rebuilds the
 * list, which is how startWithExtra lets other code ask for a refresh. Filtering, rebuilding and
 * cancelling are done in NotificationMonitorUtils, which needs this instance for
 * getActiveNotifications.
 */
package com.brinedor.lock.screen.notice.service;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Log;

import com.brinedor.lock.screen.locker.LockerService;
import com.brinedor.lock.screen.notice.NoticeEvent;
import com.brinedor.lock.screen.notice.utils.NotificationMonitorUtils;
import com.brinedor.lock.screen.utils.Constants;
import com.welvolio.lockerboxlib.utils.LogUtils;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class LockerNoticeService extends NotificationListenerService {

    @Override
    public void onCreate() {
        super.onCreate();
        startLockerService(this);
        // Registration has to happen before any NoticeEvent can arrive; onDestroy unregisters so
        // the bus drops its reference to this instance.
        EventBus.getDefault().register(this);
        refreshNotifications();
    }


    /**
     * BACKGROUND mode keeps the cancel calls off the main thread; actions other than the two
     * constants are ignored.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onNotificationDeleteEvent(NoticeEvent event) {
        if (TextUtils.equals(event.getAction(), NoticeEvent.ACTION_CANCEL_ALL)) {
            cancelAll();
        } else if (TextUtils.equals(event.getAction(), NoticeEvent.ACTION_CANCEL_KEY)) {
            cancelNotificationByKey(event.getKey());
        }

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        try {

            String packageName = sbn.getPackageName();
            // Tracked apps are stored as one semicolon-separated string, e.g. "a.b;c.d" splits
            // into {"a.b","c.d"}; an empty preference gives a single empty entry, which never
            // matches the non-empty package name checked below.
            String packageList = PreferencesUtils.getString(Constants.TAG_NOTIFICATION_APP, "", getApplicationContext());
            String[] strings = packageList.split(";");

            if (!TextUtils.isEmpty(packageName)) {
                for (String tempStr : strings) {
                    if (tempStr.equalsIgnoreCase(packageName)) {
                        // Only posts from tracked apps cause a rebuild, and the whole active set
                        // is re-read rather than this one notification being added.
                        refreshNotifications();
                        return;
                    }
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        // Removals rebuild the list whatever package the removed notification came from.
        refreshNotifications();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.v("LockerNoticeService", "onStartCommand");
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        
        if (intent.hasExtra(Constants.CMD_UPDATE_NOTICE) && intent.getBooleanExtra(Constants.CMD_UPDATE_NOTICE, false)) {
            try {
                NotificationMonitorUtils.updateCurrentNotifications(this, getApplication());
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
        return super.onStartCommand(intent, flags, startId);
    }

    public static void startWithExtra(Context context, String key, boolean value) {
        Intent intent = new Intent();
        intent.setClass(context, LockerNoticeService.class);
        intent.putExtra(key, value);
        context.startService(intent);
    }
    
    public static void startLockerService(Context context) {
        Intent intent = new Intent(context, LockerService.class);
        context.startService(intent);
    }

    private void cancelAll() {
        cancelAllNotifications();

    }

    private void cancelNotificationByKey(String key) {
        Log.v("LockerNoticeService", "LockerNoticeService  -- :key : " + key);
        NotificationMonitorUtils.cancelSpecifyNotification(this,key);
    }

    private void refreshNotifications() {
        NotificationMonitorUtils.updateCurrentNotifications(this,getApplicationContext());
        EventBus.getDefault().post(Constants.MSG_NOTICE_UPDATE);
    }
}
