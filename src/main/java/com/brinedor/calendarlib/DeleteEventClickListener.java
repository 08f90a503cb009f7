/*
 * Click handler for a confirm dialog that deletes the activity's event through the calendar
 * content provider, closes the dialog and clears the cached events of that event's year. It then
 * finishes the activity with a result that marks the deletion and names the event.
 */
package com.brinedor.calendarlib;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;

import com.brinedor.calendarlib.calendar.data.cache.EventCache;

import java.text.SimpleDateFormat;
import java.util.Date;

class DeleteEventClickListener implements View.OnClickListener {

    final EventDetailActivity activity;
    final ConfirmDialog dialog;

    DeleteEventClickListener(EventDetailActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Uri deleteUri = null;
        // Appending the id to the events URI makes the delete hit that single row, so no selection
        // or arguments are passed.
        deleteUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, activity.event.id);
        activity.getContentResolver().delete(deleteUri, null, null);
        dialog.dismiss();

        // drop the cached events of the deleted event's year
        int year = Integer.parseInt(new SimpleDateFormat("yyyy")
                .format(new Date(activity.event.startTime)));
        EventCache.init(activity.appContext);
        EventCache.yearEvents.put(year, null);
        // The delete flag and event id let the caller of this activity see which event went away.
        Intent intent = new Intent();
        intent.putExtra("delete", true);
        intent.putExtra("event_id", activity.event.id);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
