package com.brinedor.calendarlib;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the phone's calendar provider (authority com.android.calendar), which Robolectric
 * does not have: own code, test class path only. The launcher and the tests register it with
 * Robolectric.setupContentProvider and add events through CalendarContract.Events.CONTENT_URI, as
 * the phone's calendar app would. It keeps the rows in an in-memory SQLite table and answers what
 * the calendar plug-in asks: Events insert/query/update/delete and
 * Instances (instances/when/BEGIN/END) for single, non-repeating events.
 */
public class PhoneCalendarProvider extends ContentProvider {

    private SQLiteDatabase db;

    /** Instances of non-repeating events: one per event, at its own start and end. */
    private static final String INSTANCES = "(SELECT _id AS " + CalendarContract.Instances.EVENT_ID
            + ", dtstart AS " + CalendarContract.Instances.BEGIN + ", dtend AS " + CalendarContract.Instances.END
            + ", * FROM events)";

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, calendar_id INTEGER,"
                + " title TEXT, eventLocation TEXT, description TEXT, dtstart INTEGER, dtend INTEGER,"
                + " allDay INTEGER DEFAULT 0, eventTimezone TEXT, deleted INTEGER DEFAULT 0,"
                + " visible INTEGER DEFAULT 1)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        List<String> path = uri.getPathSegments();
        List<String> args = new ArrayList<>();  // the path's values first: its WHERE comes before the selection
        if (path.get(0).equals("instances")) {
            // instances/when/BEGIN/END: events overlapping [BEGIN, END)
            builder.setTables(INSTANCES);
            builder.appendWhere(CalendarContract.Instances.BEGIN + " < CAST(? AS INTEGER) AND "
                    + CalendarContract.Instances.END + " > CAST(? AS INTEGER)");
            args.addAll(Arrays.asList(path.get(3), path.get(2)));
        } else {
            builder.setTables("events");
            if (path.size() > 1) {
                builder.appendWhere("_id = ?");
                args.add(path.get(1));
            }
        }
        if (selectionArgs != null) args.addAll(Arrays.asList(selectionArgs));
        Cursor cursor = builder.query(db, projection, selection, args.toArray(new String[0]), null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), CalendarContract.CONTENT_URI);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = db.insert("events", null, values);
        changed();
        return ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = uri.getPathSegments().size() > 1
                ? db.update("events", values, "_id = ?", new String[]{uri.getLastPathSegment()})
                : db.update("events", values, selection, selectionArgs);
        changed();
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = uri.getPathSegments().size() > 1
                ? db.delete("events", "_id = ?", new String[]{uri.getLastPathSegment()})
                : db.delete("events", selection, selectionArgs);
        changed();
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    private void changed() {
        getContext().getContentResolver().notifyChange(CalendarContract.CONTENT_URI, null);
    }
}
