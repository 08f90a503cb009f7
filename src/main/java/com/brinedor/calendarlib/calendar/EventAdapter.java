/*
 * Backs a list view with calendar events: setEvents copies events into the adapter's own list, and
 * getView inflates or reuses one row per event. Each row shows times or an all-day label, title,
 * location and description, plus a countdown from formatStartWarning for timed events starting
 * within two hours. Rows are recycled through an EventViewHolder kept as the view's tag. The list
 * stays null until setEvents is first called, so getEvent, getView and removeById need that call
 * first, while getCount reports zero before it.
 */
package com.brinedor.calendarlib.calendar;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinedor.calendarlib.IdRes;
import com.brinedor.calendarlib.IntegerRes;
import com.brinedor.calendarlib.R;
import com.brinedor.calendarlib.StringRes;
import com.brinedor.calendarlib.calendar.model.CalendarEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class EventAdapter extends BaseAdapter {
    /**
     * Read only by formatStartWarning, for string and plural resources.
     */
    private Context context;
    private List<CalendarEvent> events;
    private LayoutInflater inflater;

    public EventAdapter(Context context){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return events != null ? events.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return getEvent(i);
    }

    public CalendarEvent getEvent(int position){
        return events.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift after setEvents or removeById.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        EventViewHolder holder = null;
        // A null convertView means there is no recycled row, so one is inflated and its views are
        // cached in a holder tag; otherwise the holder stored earlier is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.content_list_item_abs, null);

            holder = new EventViewHolder();

            holder.startAllDayText    = (TextView)convertView.findViewById(IdRes.abs_start_allday_text);
            holder.titleText        = (TextView)convertView.findViewById(IdRes.abs_title_text);
            holder.locationText     = (TextView)convertView.findViewById(IdRes.abs_location_text);
            holder.descriptionText  = (TextView)convertView.findViewById(IdRes.abs_description_text);
            holder.notificationText = (TextView)convertView.findViewById(IdRes.abs_notification_text);
            holder.startWarningText = (TextView)convertView.findViewById(IdRes.abs_start_warning_text);

            convertView.setTag(holder);
        }else {
            holder = (EventViewHolder) convertView.getTag();
        }
        CalendarEvent event = events.get(i);

        // Hidden first because a recycled row may still show the warning of the event it displayed
        // before.
        holder.startWarningText.setVisibility(View.GONE);
        // An allDay of 1 shows the all-day label; any other value shows start and end as HH:mm on
        // two lines, in the default time zone.
        if (event.allDay == 1) {
            holder.startAllDayText.setText(StringRes.allday);
        }else {
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
            holder.startAllDayText.setText(formatter.format(new Date(event.startTime)) + "\n" + formatter.format(new Date(event.endTime)));

            long now = System.currentTimeMillis();
            long pastTime = event.startTime - now; // notice:may be a negative number
            // startTime - now < 2 hours
            if(pastTime > 0 && pastTime < 2 * 3600000){
                // Example: a start 90 minutes away gives pastTime 5400000, which is inside the
                // range, so the warning shows; an event already started gives pastTime <= 0 and
                // shows none.
                holder.startWarningText.setVisibility(View.VISIBLE);
                holder.startWarningText.setText(formatStartWarning(now, event.startTime));
            }
        }
        holder.titleText.setText(event.title);

        // Visibility is set on both branches so a recycled row never keeps another event's hidden
        // or shown state.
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
        return convertView;
    }

    public void removeById(int eventId){
        // Removing through the iterator allows deleting during the walk; every event with a
        // matching id is dropped, not just the first.
        Iterator<CalendarEvent> iterator = events.iterator();
        while (iterator.hasNext()) {
            if(iterator.next().id == eventId)
                iterator.remove();
        }
        notifyDataSetChanged();
    }

    public void setEvents(List<CalendarEvent> events) {
        // Created once, then cleared and refilled, so the caller's list object is not kept; a null
        // or empty argument leaves the adapter empty.
        if(this.events == null){
            this.events = new ArrayList<>();
        }
        this.events.clear();
        if(events != null && !events.isEmpty()){
            this.events.addAll(events);
        }
        notifyDataSetChanged();
    }

    /**
     * Splits startTime - now into hours and leftover minutes when it is above one hour, e.g.
     * 5400000 gives 1 hour 30 minutes via the plural resource with quantity 30, and whole hours
     * use the plain hour string. Exactly 3600000 is not above one hour and becomes 60 minutes.
     * Five minutes or less, or a negative difference, returns null.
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
