/*
 * Shows one calendar event and lets the user edit or delete it from the toolbar menu. onCreate
 * reads the event id and occurrence start from the launching intent, loads the row through
 * loadEvent and fills the text views; if nothing can be loaded the activity finishes at once. The
 * loaded event stays in a field so the menu handler can use its id for the edit intent.
 */
package com.brinedor.calendarlib;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.brinedor.calendarlib.calendar.model.CalendarEvent;

import java.text.DateFormat;
import java.util.Date;

/**
 * Shows one calendar event (extra "event_id", and "begin" for the start of the tapped occurrence)
 * and offers to edit it in the calendar app or to delete it.
 */
public class EventDetailActivity extends AppCompatActivity {

    CalendarEvent event;
    Context appContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();
        setContentView(R.layout.activity_event_detail);
        Toolbar toolbar = (Toolbar) findViewById(IdRes.event_detail_toolbar);
        toolbar.setTitle(StringRes.event_detail);
        setSupportActionBar(toolbar);

        // Missing extras default to -1: an unknown id finds no row, and a begin of -1 keeps the
        // stored start and end.
        event = loadEvent(getIntent().getIntExtra("event_id", -1), getIntent().getLongExtra("begin", -1));
        if (event == null) {
            // Returning right after finish() keeps the view setup below from dereferencing a null
            // event.
            finish();
            return;
        }
        ((TextView) findViewById(IdRes.detail_title_text)).setText(event.title);
        String time;
        if (event.allDay == 1) {
            time = getString(StringRes.allday);
        } else {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
            time = format.format(new Date(event.startTime)) + " - " + format.format(new Date(event.endTime));
        }
        ((TextView) findViewById(IdRes.detail_time_text)).setText(time);
        ((TextView) findViewById(IdRes.detail_location_text)).setText(TextUtils.isEmpty(event.location) ? "" : event.location);
        ((TextView) findViewById(IdRes.detail_description_text)).setText(TextUtils.isEmpty(event.description) ? "" : event.description);
    }

    private CalendarEvent loadEvent(int id, long begin) {
        String[] projection = {CalendarContract.Events.ALL_DAY, CalendarContract.Events.DTSTART,
                CalendarContract.Events.DTEND, CalendarContract.Events.TITLE,
                CalendarContract.Events.EVENT_LOCATION, CalendarContract.Events.DESCRIPTION};
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(CalendarContract.Events.CONTENT_URI, projection,
                    CalendarContract.Events._ID + " = ?", new String[]{String.valueOf(id)}, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            CalendarEvent loaded = new CalendarEvent();
            loaded.id = id;
            loaded.allDay = cursor.getInt(0);
            loaded.startTime = cursor.getLong(1);
            // DTEND can be null, as for repeating events that store a duration instead; the event
            // is then treated as zero-length.
            loaded.endTime = cursor.isNull(2) ? loaded.startTime : cursor.getLong(2);
            // The end is rebased before startTime is overwritten, because it needs the stored
            // start to keep the length. Example: stored start 1000, end 4600 and begin 90000 give
            // start 90000 and end 93600.
            if (begin > 0) {
                loaded.endTime = begin + (loaded.endTime - loaded.startTime);
                loaded.startTime = begin;
            }
            loaded.title = cursor.getString(3);
            loaded.location = cursor.getString(4);
            loaded.description = cursor.getString(5);
            return loaded;
        } catch (SecurityException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The finally block closes the cursor on every path, including the early null return.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuRes.menu_event_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == IdRes.action_delete) {
            ConfirmDialog dialog = new ConfirmDialog(this);
            // The delete listener is attached to the dialog's yes button and the cancel listener
            // to its no button; both get the activity and the dialog.
            dialog.setButtons(new DeleteEventClickListener(this, dialog), new CancelClickListener(this, dialog));
            dialog.show();
            return true;
        } else if (item.getItemId() == IdRes.action_edit) {
            // Sends the event's row URI with ACTION_EDIT, so whichever calendar app handles that
            // intent does the editing.
            Intent intent = new Intent(Intent.ACTION_EDIT,
                    ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, event.id));
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
