/*
 * Binds NotificationMode records to the same row layout, again showing the last element of the
 * held list at the top. Each record already carries its title, content, action count, package name
 * and time, so getView reads these fields directly and loads the app icon through PackageManager.
 * Typeface, text colour and size are kept as nullable fields and reapplied to every row as it
 * binds, so they survive view recycling; setting one triggers a full rebind. The holder field is
 * shared with the time helpers, which write into the row bound last.
 */
package com.brinedor.lock.screen.notice.views;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.utils.Constants;
import com.welvolio.lockerboxlib.utils.PhoneCommonUtils;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

import java.util.ArrayList;

public class NotificationAdapterForAccessibility extends BaseAdapter {
    private static final String TAG = "SwipeAdapterForAccessibility";
    private Context mContext = null;
    /**
     * Holds the adapter's own copy of the caller's items, replaced only through setDataItems.
     */
    ArrayList<NotificationMode> mCurrentNotifications = new ArrayList<NotificationMode>();
    private ViewHolder holder = null;
    private Typeface mTypeface = null;
    /**
     * Boxed types let null mean no choice has been made, and applyStyle then leaves that property
     * alone.
     */
    private Integer mTextColor = null;
    private Float mTextSize = null;

    public NotificationAdapterForAccessibility(Context context, ArrayList<NotificationMode> mNotifications) {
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
    public void setDataItems(ArrayList<NotificationMode> mNotifications) {
        // A null list changes nothing here and triggers no redraw.
        if (mNotifications != null) {
            mCurrentNotifications.clear();
            mCurrentNotifications.addAll(mNotifications);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {


        return mCurrentNotifications != null ? mCurrentNotifications.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so callers of getItem get no record back.
        return null;
    }

    @Override
    public long getItemId(int id) {
        // The row id is simply the position.
        return id;
    }

    /**
     * Stores the style and applies it to every row as it is bound by getView.
     */
    public void setTypeface(Typeface tf) {
        mTypeface = tf;
        notifyDataSetChanged();
    }

    public void setTextColor(int color) {
        mTextColor = color;
        notifyDataSetChanged();
    }

    public void setTextSize(float size) {
        mTextSize = size;
        notifyDataSetChanged();
    }

    /**
     * Each property is set on all three text views only once it has been chosen. Since these
     * fields are never cleared in this class, a recycled row always gets every chosen style back.
     */
    private void applyStyle(ViewHolder h) {
        if (mTypeface != null) {
            h.notificationTitle.setTypeface(mTypeface);
            h.notificationText.setTypeface(mTypeface);
            h.time.setTypeface(mTypeface);
        }
        if (mTextColor != null) {
            h.notificationTitle.setTextColor(mTextColor);
            h.notificationText.setTextColor(mTextColor);
            h.time.setTextColor(mTextColor);
        }
        if (mTextSize != null) {
            h.notificationTitle.setTextSize(mTextSize);
            h.notificationText.setTextSize(mTextSize);
            h.time.setTextSize(mTextSize);
        }
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.w("LockerMessageView", "getView");
        if (convertView == null) {
            // Inflated against the parent with attachToRoot false, so the row gets layout params
            // suited to the list while the list itself adds the view.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_notification_item, parent, false);
            holder = new ViewHolder();
            holder.item_content = (RelativeLayout) convertView.findViewById(R.id.item_left);
            holder.notificationTitle = (TextView) convertView.findViewById(R.id.title);
            holder.notificationText = (TextView) convertView.findViewById(R.id.content);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.icon = (ImageView) convertView.findViewById(R.id.applicationImage);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Applied on every bind, fresh or recycled, so each row carries the current style choices.
        applyStyle(holder);

        FrameLayout.LayoutParams paramsLeft = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.FILL_PARENT);
        holder.item_content.setLayoutParams(paramsLeft);

        try {
            // Position 0 maps to the last record: with 4 records, positions 0 to 3 read indexes 3
            // down to 0.
            NotificationMode notificationMode = mCurrentNotifications.get(mCurrentNotifications.size() - 1 - position);
            // A null title or content is shown as empty text.
            String notificationTitle = notificationMode.title == null ? "" : notificationMode.title;
            String notificationText = notificationMode.content == null ? "" : notificationMode.content;

            if (PreferencesUtils.getBoolean(Constants.PrivacyProtection, false, mContext)) {

                // Here the count is the stored action count plus one, or 1 when it is zero. For
                // example, 2 actions give a count of 3 and the plural string, while 0 actions give
                // "1 " and the singular string.
                int count = 1;
                if ((notificationMode.actions == 0)) {
                    count = 1;
                } else {
                    count = notificationMode.actions + 1;
                }
                String packageName = notificationMode.packageName;
                String applicationName = PhoneCommonUtils.getApplicationName(mContext, packageName);
                // With no usable app name, the title view keeps its previous text.
                if (applicationName != null && !applicationName.equals("")) {
                    holder.notificationTitle.setText(applicationName);
                }
                if (count > 1) {
                    holder.notificationText.setText(count + " " + mContext.getString(R.string.has_new_messages));
                } else {
                    holder.notificationText.setText(count + " " + mContext.getString(R.string.has_new_message));
                }
            } else {
                holder.notificationTitle.setText(notificationTitle);
                holder.notificationText.setText(notificationText);
            }

            initTime(notificationMode.eventTime);

            // getApplicationInfo throws NameNotFoundException for a package that is not installed.
            // The catch below absorbs it, leaving the icon as the row already had it.
            PackageManager pckMan = mContext.getPackageManager();
            // A record with no package name gets no icon update.
            if (notificationMode.packageName != null) {
                ApplicationInfo application = pckMan.getApplicationInfo(notificationMode.packageName, 0);
                Drawable icon = application.loadIcon(pckMan);
                if (icon != null) {
                    holder.icon.setImageDrawable(icon);
                }
            }

        } catch (Exception ex) {
            // Failures print a stack trace, and the row is returned partly filled rather than
            // dropped.
            ex.printStackTrace();
        }
        return convertView;

    }


    private void initTime(long eventTime) {
        String time = getDate(eventTime);
        holder.time.setText(time);
    }

    /**
     * Same rule as the other adapter: today gives the time of day with the 12-hour flag, and any
     * other day gives the date only.
     */
    private String getDate(long eventTime) {
        String rest = null;
        if (DateUtils.isToday(eventTime)) {

            rest = DateUtils.formatDateTime(mContext, eventTime, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_12HOUR);
        } else {
            rest = DateUtils.formatDateTime(mContext, eventTime, DateUtils.FORMAT_SHOW_DATE);
        }

        return rest;
    }

    static class ViewHolder {
        ImageView icon;
        RelativeLayout item_content;
        TextView notificationText;
        TextView notificationTitle;
        TextView time;
    }

}
