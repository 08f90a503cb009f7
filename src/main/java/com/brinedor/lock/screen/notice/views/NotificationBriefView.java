/*
 * Shows a message icon with the current notification count and keeps it up to date through
 * EventBus. The view inflates its layout into itself and registers as a subscriber while attached
 * to a window, unregistering when detached, so update events reach it only while attached. On each
 * update message it reads the count from NotificationMonitorUtils and picks an icon, number and
 * margin for that count.
 */
package com.brinedor.lock.screen.notice.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.notice.utils.NotificationMonitorUtils;
import com.brinedor.lock.screen.utils.Constants;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 显示通知图标和数字
 */
public class NotificationBriefView extends FrameLayout {
    private ImageView imgNotificationIcon;
    private TextView  tvNotificationNumber;

    public NotificationBriefView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public NotificationBriefView(Context context) {
        super(context);
        initView(context);
    }

    public NotificationBriefView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true places the inflated views inside this FrameLayout, so the findViewById
        // calls below search its own children.
        layoutInflater.inflate(R.layout.view_notification_simple, this, true);

        imgNotificationIcon = (ImageView) findViewById(R.id.img_notification_icon);
        tvNotificationNumber = (TextView) findViewById(R.id.tv_notification_number);

    }


    /**
     * Runs on the main thread because it changes views; any string other than the update message
     * only triggers a redraw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotificationEvent(String message) {
        if (message.equals(Constants.MSG_NOTICE_UPDATE)) {
            int notificationsCounts = NotificationMonitorUtils.getNotificationsCounts();
            // Counts are capped at 99, so 150 shows 99. A count of 1 to 9 uses the single-digit
            // icon and margin, 10 to 99 uses the double-digit ones, and zero or below shows the
            // empty icon with no number.
            if (notificationsCounts >= 99) {
                notificationsCounts = 99;
            }
            if (notificationsCounts > 0 && notificationsCounts < 10) {
                imgNotificationIcon.setImageResource(R.drawable.locker_ic_message_single);
                ((RelativeLayout.LayoutParams) tvNotificationNumber.getLayoutParams()).leftMargin = (int) getContext().getResources().getDimension(R.dimen.notification_view_simple_number_margin_left_s);
                tvNotificationNumber.setText(String.valueOf(notificationsCounts));
            } else if (notificationsCounts >= 10) {
                imgNotificationIcon.setImageResource(R.drawable.locker_ic_message_double);
                ((RelativeLayout.LayoutParams) tvNotificationNumber.getLayoutParams()).leftMargin = (int) getContext().getResources().getDimension(R.dimen.notification_view_simple_number_margin_left_d);
                tvNotificationNumber.setText(String.valueOf(notificationsCounts));
            } else {
                imgNotificationIcon.setImageResource(R.drawable.locker_ic_message_none);
                tvNotificationNumber.setText("");
            }
        }
        this.invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
        // A new lock window starts with the current count, not only from the next update.
        onNotificationEvent(Constants.MSG_NOTICE_UPDATE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops the bus from holding this view and calling it after it
        // leaves the window.
        EventBus.getDefault().unregister(this);
    }
}
