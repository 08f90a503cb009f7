/*
 * Binds status-bar notifications to list rows, showing the last element of the held list at the
 * top. getView reuses row views through a tagged ViewHolder. It fills the title and text either
 * from the notification's extras or, when the privacy preference is on, from the app name and a
 * message count, then sets the post time and app icon. The holder field is shared state: each
 * getView call points it at the row being bound, and the time helpers and the public style setters
 * write through it.
 */
package com.brinedor.lock.screen.notice.views;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.notice.utils.NotificationMonitorUtils;
import com.brinedor.lock.screen.utils.Constants;
import com.welvolio.lockerboxlib.utils.PhoneCommonUtils;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

import java.util.ArrayList;

/**
 * 
 * 显示通知信息的适配器
 *
 */
public class NotificationAdapter extends BaseAdapter {
	private static final String TAG = "NotificationAdapter";
	private Context mContext = null;
	/**
	 * The adapter keeps its own list and copies the caller's items into it, so later changes to
	 * the caller's list do not show until setDataItems is called.
	 */
	ArrayList<StatusBarNotification> mCurrentNotifications = new ArrayList<StatusBarNotification>();
	private ViewHolder holder = null;
	private onItemSwipeListener mListener = null;

	public NotificationAdapter(Context context,
			ArrayList<StatusBarNotification> mNotifications) {
		super();
		mContext = context;
		if (mNotifications != null) {
			mCurrentNotifications.addAll(mNotifications);
		}
	}

	/**
	 * 设置数据源
	 * 
	 * @param mNotifications
	 */
	public void setDataItems(ArrayList<StatusBarNotification> mNotifications) {
		// A null list leaves the current items in place, but the list is still told to redraw.
		if (mNotifications != null) {
			mCurrentNotifications.clear();
			mCurrentNotifications.addAll(mNotifications);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mCurrentNotifications != null ? mCurrentNotifications.size() : 0;
	}

	/**
	 * These setters style only the row last bound by getView, because they go through the shared
	 * holder. Other rows keep their look, and a later rebind does not reapply it.
	 */
	public void setTypeface(Typeface tf) {
		holder.notificationTitle.setTypeface(tf);
		holder.notificationText.setTypeface(tf);
		holder.time.setTypeface(tf);
	}

	public void setTextColor(int color) {
		holder.notificationTitle.setTextColor(color);
		holder.notificationText.setTextColor(color);
		holder.time.setTextColor(color);
	}

	public void setTextSize(float size) {
		holder.notificationTitle.setTextSize(size);
		holder.notificationText.setTextSize(size);
		holder.time.setTextSize(size);
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed as an Integer, not the notification.
		return position;
	}

	@Override
	public long getItemId(int id) {
		// Every row reports the same id, 0.
		return 0;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A null convertView means no recycled row is available, so a new row is inflated and its
		// views are cached in the tag. Otherwise the cached holder is reused.
		if (convertView == null) {
			convertView = View.inflate(parent.getContext(),
					R.layout.view_notification_item, null);
			holder = new ViewHolder();
			holder.item_content = (RelativeLayout) convertView
					.findViewById(R.id.item_left);
			holder.notificationTitle = (TextView) convertView
					.findViewById(R.id.title);
			holder.notificationText = (TextView) convertView
					.findViewById(R.id.content);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.applicationImage);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Resets the content area to fill its FrameLayout parent on every bind.
		FrameLayout.LayoutParams paramsLeft = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);
		holder.item_content.setLayoutParams(paramsLeft);

		try {
			// Reads the list from the end: with 3 items, position 0 shows index 2 and position 2
			// shows index 0.
			StatusBarNotification statusBarNotification = mCurrentNotifications
					.get(mCurrentNotifications.size() - 1 - position);
			Bundle bundle = statusBarNotification.getNotification().extras;
			CharSequence notificationTitle = bundle.getCharSequence(Notification.EXTRA_TITLE);
			CharSequence notificationText = bundle.getCharSequence(Notification.EXTRA_TEXT);

			// With privacy protection on, the real title and text are replaced by the app name and
			// a count.
			if (PreferencesUtils.getBoolean(Constants.PrivacyProtection, false,
					mContext)) {

				Notification.Action[] actions = statusBarNotification
						.getNotification().actions;
				// Counts the notification's actions, treating none or a null array as 1. For
				// example, three actions give "3 " plus the plural string, and none gives "1 "
				// plus the singular string.
				int count = 1;
				if ((actions == null) || (actions.length == 0)) {
					count = 1;
				} else {
					count = actions.length;
				}
				String packageName = statusBarNotification.getPackageName();
				String applicationName = PhoneCommonUtils.getApplicationName(
						mContext, packageName);
				// With no usable app name, the title view is left as it was.
				if (applicationName != null && !applicationName.equals("")) {
					holder.notificationTitle.setText(applicationName);
				}
				if (count > 1) {
					holder.notificationText.setText(count + " "
							+ mContext.getString(R.string.has_new_messages));
				} else {
					holder.notificationText.setText(count + " "
							+ mContext.getString(R.string.has_new_message));
				}
			} else {
				holder.notificationTitle.setText(notificationTitle);
				holder.notificationText.setText(notificationText);
			}

			initTime(statusBarNotification.getPostTime());
			Drawable icon = NotificationMonitorUtils.getAppIcon(mContext,
					mContext.getPackageManager(), statusBarNotification);
			// A null icon leaves the image view with its current drawable.
			if (icon != null) {
				holder.icon.setImageDrawable(icon);
			}
		} catch (Exception ex) {
			// Any failure while binding is logged at verbose level, and the row is returned with
			// whatever was set before the failure.
			Log.v(TAG, TAG + "--" + ex.getMessage());
		}

		return convertView;

	}

	private void initTime(long eventTime) {
		String time = getDate(eventTime);
		holder.time.setText(time);
	}

	/**
	 * Posts from today show the time of day with the 12-hour flag; older posts show only the date.
	 */
	private String getDate(long eventTime) {
		String rest = null;
		if (DateUtils.isToday(eventTime)) {

			rest = DateUtils.formatDateTime(mContext, eventTime,
					DateUtils.FORMAT_SHOW_TIME
							| DateUtils.FORMAT_12HOUR);
		} else {
			rest = DateUtils.formatDateTime(mContext, eventTime,
					DateUtils.FORMAT_SHOW_DATE);
		}

		return rest;
	}

	public void setOnItemSwipeListener(onItemSwipeListener listener) {
		mListener = listener;
	}

	static class ViewHolder {
		ImageView icon;
		RelativeLayout item_content;
		TextView notificationText;
		TextView notificationTitle;
		TextView time;
	}

	public interface onItemSwipeListener {
		public void onItemSwipeLeft(int i);
		public void onItemSwipeRight(int i);
	}
}
