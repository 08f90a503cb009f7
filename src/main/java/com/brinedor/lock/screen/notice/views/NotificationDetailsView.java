/*
 * Shows the current notifications in a swipeable list and sizes the list to the notification
 * count. On API 18 and up the list reads from NotificationMonitorUtils.notifications; below that
 * it reads from NotificationAccessibilityService.notificationModes. initView inflates the header
 * layout, wires the clear-all button and the swipe handler, and picks one adapter by API level, so
 * exactly one adapter field is non-null afterwards. On API 18 and up, swipe and clear actions post
 * NoticeEvent messages on the default EventBus rather than editing the list here. The list is
 * refreshed when a MSG_NOTICE_UPDATE string event arrives, which the view receives only while
 * attached to a window.
 */
package com.brinedor.lock.screen.notice.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.service.notification.StatusBarNotification;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.notice.NoticeEvent;
import com.brinedor.lock.screen.notice.service.NotificationAccessibilityService;
import com.brinedor.lock.screen.notice.utils.NotificationMonitorUtils;
import com.brinedor.lock.screen.notice.utils.PendingIntentUtils;
import com.brinedor.lock.screen.utils.Constants;
import com.welvolio.lockerboxlib.utils.LogUtils;
import com.welvolio.lockerboxlib.utils.PhoneCommonUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotificationDetailsView extends FrameLayout{
    /**
     * tag for the view log
     */
    private static final String TAG = "NotificationView";

    /**
     * listview
     */
    private SwipeScaleItemListView listView;

    /**
     * clear all btn
     */
    private ImageView messageClear;

    /**
     * swipeadapter
     */
    NotificationAdapter swipeAdapter;

    /**
     * swipeAdapterForAccessibility
     */
    NotificationAdapterForAccessibility swipeAdapterForAccessibility;

    /**
     * is enabled nls service or not , default is false
     */
    private boolean isEnabledNLS = false;

    public NotificationDetailsView(Context context) {
        super(context);
        initView(context);
    }

    public NotificationDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NotificationDetailsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @SuppressLint("NewApi")
    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_notice_header, this, true);

        listView = (SwipeScaleItemListView) this.findViewById(R.id.listview);
        messageClear = (ImageView) this.findViewById(R.id.clear_all);

        initMessageClear();
        // The monitor is initialised before either adapter is handed its notifications list.
        NotificationMonitorUtils.initNotificationMonitor(context);

        // StatusBarNotification and notification listeners arrive in API 18, so older devices fall
        // back to the list kept by the accessibility service.
        if (android.os.Build.VERSION.SDK_INT >= 18) {
            swipeAdapter = new NotificationAdapter(context, NotificationMonitorUtils.notifications);
            listView.setAdapter(swipeAdapter);
        } else {
            swipeAdapterForAccessibility = new NotificationAdapterForAccessibility(context, NotificationAccessibilityService.notificationModes);
            listView.setAdapter(swipeAdapterForAccessibility);
        }
        listView.setOnRemoveListener(new SwipeScaleItemListView.OnRemoveListener() {
            @Override
            public void removeItem(SwipeScaleItemListView.RemoveDirection direction, int position) {
                if (direction == SwipeScaleItemListView.RemoveDirection.RIGHT) {
                    try {
                        if (android.os.Build.VERSION.SDK_INT >= 18) {
                            // Rows show the backing list in reverse, so row position p maps to
                            // index count-1-p: with 5 notifications, row 0 is index 4, the last
                            // element. A TYPE_REMOVE event carrying the notification key is posted
                            // only when the content intent was actually sent, so a failed open
                            // leaves the entry in place.
                            StatusBarNotification sbn = NotificationMonitorUtils.notifications.get(NotificationMonitorUtils.getNotificationsCounts()-1-position);
                            if (PendingIntentUtils.sendPendingIntent(sbn.getNotification().contentIntent)) {
                                EventBus.getDefault().post(new NoticeEvent(NoticeEvent.TYPE_REMOVE, sbn.getKey()));
                            }
                        } else {
                            // Below API 18 the accessibility entry is removed from the shared list
                            // directly, again only if its pending intent was sent, using the same
                            // reversed index.
                            if (PendingIntentUtils.sendPendingIntent(NotificationAccessibilityService.notificationModes.get(NotificationAccessibilityService.notificationModes.size()-1 -position).pendingIntent)) {
                                NotificationAccessibilityService.notificationModes.remove((NotificationAccessibilityService.notificationModes.size()-1 -position));
                            }
                        }
                        // only one of the adapters exists, depending on the api level
                        if (swipeAdapter != null) {
                            swipeAdapter.notifyDataSetChanged();
                        }
                        if (swipeAdapterForAccessibility != null) {
                            swipeAdapterForAccessibility.notifyDataSetChanged();
                        }
                    } catch (Exception | NoSuchMethodError e) {
                        // An out-of-range position is caught here, and so is a framework method
                        // missing on the running version (StatusBarNotification.getKey() exists
                        // only from API 20). In either case the swipe has no effect.
                        e.printStackTrace();
                    }
                } else if (direction == SwipeScaleItemListView.RemoveDirection.LEFT) {
                    // A left swipe dismisses without opening. On API 18 and up it only posts
                    // TYPE_REMOVE for the key; below that it removes the entry at once and
                    // reloads.
                    LogUtils.v(TAG, "try to remove notification item");
                    try {
                        if (android.os.Build.VERSION.SDK_INT >= 18) {
                            StatusBarNotification sbn = NotificationMonitorUtils.notifications.get(NotificationMonitorUtils.getNotificationsCounts()-1-position);
                            EventBus.getDefault().post(new NoticeEvent(NoticeEvent.TYPE_REMOVE, sbn.getKey()));
                        } else {
                            LogUtils.v(TAG, "try  notification item below api18 = " + position);
                            NotificationAccessibilityService.notificationModes.remove(NotificationAccessibilityService.notificationModes.size()-1 -position);
                            reloadListData();
                            LogUtils.v(TAG, "removed notification item below api18");
                        }
                        if (swipeAdapter != null) {
                            swipeAdapter.notifyDataSetChanged();
                        }
                        if (swipeAdapterForAccessibility != null) {
                            swipeAdapterForAccessibility.notifyDataSetChanged();
                        }
                    } catch (Exception | NoSuchMethodError e) {
                        e.printStackTrace();
                        LogUtils.v(TAG, "remove notification item fail!");
                    }
                }
            }
        });
        reListViewHeight();
    }

    /**
     * Called on the main thread for any String posted to the default EventBus while the view is
     * attached. Only MSG_NOTICE_UPDATE triggers a reload; any other string is just logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotificationEvent(String msg) {
        LogUtils.v(TAG, "get event MSG_NOTICE_UPDATE!  :: " + msg);
        if(msg.equals(Constants.MSG_NOTICE_UPDATE)){
            reloadListData();
        }
    }

    /**
     * init the clearall btn
     */
    private void initMessageClear(){
        messageClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clear-all does not touch the lists here. It posts TYPE_CLEAR with an empty key
                // for an EventBus subscriber to act on.
                EventBus.getDefault().post(new NoticeEvent(NoticeEvent.TYPE_CLEAR, ""));
            }
        });
    }

    /**
     * Re-binds whichever adapter exists to its current backing list, refreshes it, then recomputes
     * the list height. A null list is skipped, so the adapter keeps its previous data.
     */
    final void reloadListData() {
        if (swipeAdapter != null && NotificationMonitorUtils.notifications != null) {
            swipeAdapter.setDataItems(NotificationMonitorUtils.notifications);
            swipeAdapter.notifyDataSetChanged();
        }

        if (swipeAdapterForAccessibility != null && NotificationAccessibilityService.notificationModes != null) {
            swipeAdapterForAccessibility.setDataItems(NotificationAccessibilityService.notificationModes);
            swipeAdapterForAccessibility.notifyDataSetChanged();
        }
        // set listview height
        if (listView != null){
            reListViewHeight();
        }
    }

    /**
     * reset listview height, caculate the height
     */
    private void reListViewHeight() {
        // The height grows by 70dp per notification (70, 140 and 210dp for one to three) and is
        // capped at 250dp from four on. With zero notifications the previous height is kept. The
        // cast assumes the list sits inside a LinearLayout; a ClassCastException is caught.
        try {
            if(listView != null){
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) listView.getLayoutParams();
                if(layoutParams!=null){
                    // set listview height
                    if (NotificationMonitorUtils.getNotificationsCounts() == 1) {
                        layoutParams.height = PhoneCommonUtils.dip2px(getContext(), 70);
                    } else if (NotificationMonitorUtils.getNotificationsCounts() == 2) {
                        layoutParams.height = PhoneCommonUtils.dip2px(getContext(), 140);
                    } else if (NotificationMonitorUtils.getNotificationsCounts() == 3) {
                        layoutParams.height = PhoneCommonUtils.dip2px(getContext(), 210);
                    } else if (NotificationMonitorUtils.getNotificationsCounts() >= 4) {
                        layoutParams.height = PhoneCommonUtils.dip2px(getContext(), 250);
                    }
                    listView.setLayoutParams(layoutParams);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onAttachedToWindow(){
        super.onAttachedToWindow();
        // Registering before the reload means updates posted from now on are delivered. The reload
        // also picks up changes made while the view was detached.
        EventBus.getDefault().register(this);
        reloadListData();
    }

    @Override
    protected void onDetachedFromWindow(){
        super.onDetachedFromWindow();
        // Unregistering on detach stops EventBus from holding and calling a view that is no longer
        // on screen.
        EventBus.getDefault().unregister(this);
    }

}
