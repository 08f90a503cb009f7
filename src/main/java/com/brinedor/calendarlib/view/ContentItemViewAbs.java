/*
 * Shows one calendar event in a row built from the same layout the event list adapter uses. The
 * constructors chain to the three-argument one, which inflates the row and adds it as a child.
 * setEvent stores the event, and bindEvent must come after it because it reads the event's fields
 * into the row's text views. The display rules match EventAdapter: times or an all-day label, a
 * countdown when the start is under two hours away, and location and description hidden when
 * empty.
 */
package com.brinedor.calendarlib.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinedor.calendarlib.IdRes;
import com.brinedor.calendarlib.IntegerRes;
import com.brinedor.calendarlib.R;
import com.brinedor.calendarlib.StringRes;
import com.brinedor.calendarlib.calendar.model.CalendarEvent;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ContentItemViewAbs extends LinearLayout{

	private Context context;
	private CalendarEvent event;

	public ContentItemViewAbs(Context context) {
		this(context, null);
		this.context = context;
	}

	public ContentItemViewAbs(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		this.context = context;
	}

	public ContentItemViewAbs(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		View view = inflate(context, R.layout.content_list_item_abs, null);
		// Inflating without a parent gives no layout params, so defaults are created; the width is
		// then forced to the screen width in pixels.
		LinearLayout.LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
		if (null == layoutParams) {
			layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		layoutParams.width = dm.widthPixels;
		// The margins are raw pixels, not scaled by density.
		layoutParams.bottomMargin = 4;
		layoutParams.topMargin = 4;
		view.setLayoutParams(layoutParams);
		addView(view);
	}

	public void setEvent(CalendarEvent event){
		this.event = event;
	}

	public void bindEvent(){
		// A new holder and new view lookups are made on every call, so nothing is cached between
		// binds.
		ItemViewHolder holder = new ItemViewHolder();
		holder.startAllDayText    = (TextView)findViewById(IdRes.abs_start_allday_text);
        holder.titleText        = (TextView)findViewById(IdRes.abs_title_text);
        holder.locationText     = (TextView)findViewById(IdRes.abs_location_text);
        holder.descriptionText  = (TextView)findViewById(IdRes.abs_description_text);
        holder.notificationText = (TextView)findViewById(IdRes.abs_notification_text);
        holder.startWarningText = (TextView)findViewById(IdRes.abs_start_warning_text);

		// Reset on each bind so a warning from an earlier event does not persist when a new event
		// is bound.
		holder.startWarningText.setVisibility(View.GONE);
        if (event.allDay == 1) {
            holder.startAllDayText.setText(StringRes.allday);
        }else {
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
            holder.startAllDayText.setText(formatter.format(new Date(event.startTime)) + "\n" + formatter.format(new Date(event.endTime)));

            long now = System.currentTimeMillis();
            long pastTime = event.startTime - now; // notice:may be a negative number
            // startTime - now < 2 hours
            if(pastTime > 0 && pastTime < 2 * 3600000){
                // Example: a start 45 minutes away gives pastTime 2700000, so the warning shows
                // with text from the minute branch.
                holder.startWarningText.setVisibility(View.VISIBLE);
                holder.startWarningText.setText(formatStartWarning(now, event.startTime));
            }
        }
        holder.titleText.setText(event.title);

        // Null or empty values are hidden; otherwise the view is made visible again, so rebinding
        // restores a view hidden earlier.
        if (TextUtils.isEmpty(event.location)) {
            holder.locationText.setVisibility(View.GONE);
        }else {
            holder.locationText.setText(event.location);
            holder.locationText.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(event.description)) {
            holder.descriptionText.setVisibility(View.GONE);
        }else {
            holder.descriptionText.setText(event.description);
            holder.descriptionText.setVisibility(View.VISIBLE);
        }
	}

    /**
     * More than 3600000 ms splits into hours and leftover minutes, e.g. 7200000 gives 2 hours with
     * 0 minutes and uses the plain hour string. From 300001 up to 3600000 it gives whole minutes,
     * e.g. 2700000 gives 45. 300000 or less returns null.
     */
    public String formatStartWarning(long now,long startTime) {
        String text = null;
        long hour = 3600000;
        long minus = startTime - now;
        if (minus > hour) {
            long hours = minus / hour;
            long minutes = (minus % hour) / 60000;
            if (minutes == 0) {
                String formatStr = context.getResources().getString(StringRes.event_start_warn_hour);
                text = String.format(formatStr, hours);
            } else {
                text = context.getResources().getQuantityString(IntegerRes.event_start_warn_hour_minute, (int) minutes, hours, minutes);
            }
        } else if (minus > 300000) {
            long minutes = minus / 60000;
            text = context.getResources().getQuantityString(IntegerRes.event_start_warn_minute, (int) minutes, minutes);
        }
        return text;
    }
}
