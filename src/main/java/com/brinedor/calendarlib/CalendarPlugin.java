/*
 * Supplies the calendar page to the plug-in host: loadInfo fills the descriptive fields inherited
 * from Plugin, and createView inflates the page and hooks it to its MonthView. Each call of the
 * events listener rewrites the month title and the selected day's full date, then replaces the
 * event rows under the grid. The views looked up in createView are captured by that listener, so
 * it only ever updates the page it was created with.
 */
package com.brinedor.calendarlib;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinedor.calendarlib.calendar.model.CalendarEvent;
import com.brinedor.calendarlib.calendar.views.CalendarCell;
import com.brinedor.calendarlib.calendar.views.MonthView;
import com.brinedor.calendarlib.calendar.views.OnEventsLoadedListener;
import com.brinedor.calendarlib.view.ContentItemViewAbs;
import com.welvolio.lockerboxlib.plugin.Plugin;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * Plug-in entry of the calendar: a month grid that folds up to a week row (ScrollLayout), with the
 * selected day's events below it. Tapping an event opens EventDetailActivity.
 */
public class CalendarPlugin extends Plugin {

    public CalendarPlugin(Context context) {
        super(context);
    }

    @Override
    public void loadInfo(Context context) {
        backgroundUri = Uri.parse("asset:///plugin_bg_calendar.jpg");
        iconUri = Uri.parse("asset:///plugin_ic_calendar.png");
        name = context.getString(StringRes.plugin_calendar_name);
        brief = context.getString(StringRes.plugin_calendar_brief);
        flurryEventName = context.getString(StringRes.flurry_plugin_calendar);
        version = "2016082303";
    }

    @Override
    public View createView(final Context context) {
        // Inflated with a null root, so no parent is attached here and the root's layout_
        // attributes are not applied.
        final View page = LayoutInflater.from(context).inflate(R.layout.view_calendar_plugin, null);
        final MonthView monthView = (MonthView) page.findViewById(IdRes.month_calendar);
        final TextView titleText = (TextView) page.findViewById(IdRes.calendar_title_text);
        final TextView dayText = (TextView) page.findViewById(IdRes.week_text);
        final LinearLayout contentLayout = (LinearLayout) page.findViewById(IdRes.content_layout);
        monthView.setOnEventsLoadedListener(new OnEventsLoadedListener() {
            @Override
            public void onEventsLoaded(String key, List<CalendarEvent> events) {
                Calendar calendar = Calendar.getInstance();
                // clear() drops the current time of day, so the title is formatted from midnight
                // of day 1 of the shown month; the same object is then reused for the selected
                // day.
                calendar.clear();
                calendar.set(monthView.getDisplayYear(), monthView.getDisplayMonth(), 1);
                titleText.setText(new SimpleDateFormat("MMMM yyyy").format(calendar.getTime()));
                CalendarCell cell = monthView.getSelectedCell();
                calendar.set(cell.year, cell.month, cell.day);
                dayText.setText(DateFormat.getDateInstance(DateFormat.FULL).format(calendar.getTime()));
                // Old rows are removed first so each report replaces the list rather than
                // appending to it; an empty event list leaves the area blank.
                contentLayout.removeAllViews();
                for (final CalendarEvent event : events) {
                    ContentItemViewAbs item = new ContentItemViewAbs(context);
                    item.setEvent(event);
                    item.bindEvent();
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, EventDetailActivity.class);
                            // The tapped occurrence's start goes along as "begin", so the detail
                            // screen shows that occurrence's times rather than the first one
                            // stored for the event.
                            intent.putExtra("event_id", event.id);
                            intent.putExtra("begin", event.startTime);
                            // Needed because context need not be an Activity, and starting an
                            // activity from any other context without this flag throws.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    });
                    contentLayout.addView(item);
                }
            }
        });
        return page;
    }
}
