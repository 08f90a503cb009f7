/*
 * Shows the accessibility-service notification list from
 * NotificationAccessibilityService.notificationModes over an optional background image. It edits
 * that shared list directly on swipe and clear-all, and reports changes to an optional
 * NotificationListener instead of through EventBus. Refreshes come from an UPDATE_NOTIFICATION
 * broadcast. Its receiver is registered in initView when the view is built and unregistered in
 * onDetachedFromWindow. setNotificationListener may be called at any time, since each callback
 * site checks the listener for null.
 */
package com.brinedor.lock.screen.notice.views;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.notice.service.NotificationAccessibilityService;
import com.brinedor.lock.screen.notice.utils.PendingIntentUtils;
import com.welvolio.lockerboxlib.utils.LogUtils;
import com.welvolio.lockerboxlib.utils.PhoneCommonUtils;

public class NotificationForAccessibilityView extends FrameLayout {

    public void setNotificationListener(NotificationListener notificationListener) {
        this.notificationListener = notificationListener;
    }

    /**
     * Optional; while null, swipes and reloads go unreported.
     */
    NotificationListener notificationListener;

    private static final String TAG = "NotificationForAccessibilityView";

    /**
     * Action a sender must broadcast to make this view reload; UpdateNotificationReceiver matches
     * on it.
     */
    public static final String UPDATE_NOTIFICATION = "UPDATE_NOTIFICATION";

    private SwipeScaleItemListView listView;

    private ImageView bgView;

    private UpdateNotificationReceiver notificationReceiver;
    private ImageView messageClear;
    private NotificationAdapterForAccessibility swipeAdapterForAccessibility;

    public NotificationForAccessibilityView(Context context) {
        super(context);
        initView(context);
    }

    public NotificationForAccessibilityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NotificationForAccessibilityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The background image goes first, so the list is drawn over it.
        bgView = new ImageView(context);
        addView(bgView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_notice_header, this, true);

        listView = (SwipeScaleItemListView) this.findViewById(R.id.listview);
        messageClear = (ImageView) this.findViewById(R.id.clear_all);
        // The adapter reads the same NotificationAccessibilityService.notificationModes list that
        // the swipe and clear handlers below modify.
        swipeAdapterForAccessibility = new NotificationAdapterForAccessibility(context, NotificationAccessibilityService.notificationModes);
        notificationReceiver = new UpdateNotificationReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(UPDATE_NOTIFICATION);
        // Registered with the view's context at construction, not on attach, so updates arrive
        // even before the view is shown. The matching unregister happens only on detach.
        getContext().registerReceiver(notificationReceiver, intentFilter);
        initMessageClear();
        listView.setAdapter(swipeAdapterForAccessibility);
        listView.setOnRemoveListener(new SwipeScaleItemListView.OnRemoveListener() {
            @Override
            public void removeItem(SwipeScaleItemListView.RemoveDirection direction, int position) {
                if (direction == SwipeScaleItemListView.RemoveDirection.RIGHT) {
                    try {
                        LogUtils.v("MyLogBrinedor","----"+position);
                        // Row position p maps to index size-1-p, so rows show the list in reverse:
                        // with 3 entries, row 0 is index 2. The entry is removed only if its
                        // pending intent was sent.
                        if (PendingIntentUtils.sendPendingIntent(NotificationAccessibilityService.notificationModes.get(NotificationAccessibilityService.notificationModes.size()-1 -position).pendingIntent)) {
                            NotificationAccessibilityService.notificationModes.remove((NotificationAccessibilityService.notificationModes.size()-1 -position));
                        }
                        // After a right swipe both callbacks fire, click first and then delete,
                        // whether or not the intent was sent.
                        if(notificationListener != null){
                            notificationListener.onClickNotification();
                            notificationListener.onDeleteNotification();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (direction == SwipeScaleItemListView.RemoveDirection.LEFT) {
                    try {
                        // A left swipe drops the entry without opening it. An out-of-range
                        // position throws and is caught, leaving the list unchanged.
                        NotificationAccessibilityService.notificationModes.remove((NotificationAccessibilityService.notificationModes.size()-1 -position));
                        if(notificationListener != null){
                            notificationListener.onDeleteNotification();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        reListViewHeight();

    }

    /**
     * init the clearall btn
     */
    private void initMessageClear(){
        messageClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    // Clearing in place empties the one shared list object for every holder of it.
                    // The reload then updates the adapter, the listener and the height.
                    NotificationAccessibilityService.notificationModes.clear();
                    reloadListData();
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Public so UpdateNotificationReceiver can call it. It re-hands the list to the adapter, tells
     * the listener through onCameNotification and resizes the list. All of this is skipped if the
     * adapter or the list is null.
     */
    public void reloadListData() {
        if (swipeAdapterForAccessibility != null && NotificationAccessibilityService.notificationModes != null) {
            swipeAdapterForAccessibility.setDataItems(NotificationAccessibilityService.notificationModes);
            if(notificationListener != null){
                notificationListener.onCameNotification();
            }
            if (listView != null){
                reListViewHeight();
            }
        }
    }

    /**
     * Sizing follows the entry count in notificationModes: 70, 140 and 210dp for one to three
     * entries, and 250dp from four up. With zero entries the height is left unchanged.
     */
    private void reListViewHeight() {
        try {
            if(listView != null){
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) listView.getLayoutParams();
                if(layoutParams != null){
                    if (NotificationAccessibilityService.notificationModes.size() == 1) {
                        layoutParams.height = PhoneCommonUtils.dip2px(getContext(), 70);
                    } else if (NotificationAccessibilityService.notificationModes.size() == 2) {
                        layoutParams.height = PhoneCommonUtils.dip2px(getContext(), 140);
                    } else if (NotificationAccessibilityService.notificationModes.size() == 3) {
                        layoutParams.height = PhoneCommonUtils.dip2px(getContext(), 210);
                    } else if (NotificationAccessibilityService.notificationModes.size() >= 4) {
                        layoutParams.height = PhoneCommonUtils.dip2px(getContext(), 250);
                    }
                    listView.setLayoutParams(layoutParams);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * bgView exists from construction, so the image can be set before the view is attached. It is
     * drawn beneath the list.
     */
    public void setBackgroundImage(Bitmap bitmap) {
        bgView.setImageBitmap(bitmap);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, so the call is wrapped.
            getContext().unregisterReceiver(notificationReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callbacks for a host that reacts to list changes. They are invoked from this class's swipe
     * handling and its reloads.
     */
    public interface NotificationListener {
        /**
         * a notification was removed from the list
         */
        void onDeleteNotification();

        /**
         * click event to the notification
         */
        void onClickNotification();


        /**
         * the notification list was reloaded
         */
        void onCameNotification();

    }
}
