/*
 * Runs the main activity once and checks three logging paths in turn. A tap on the password tab
 * leaves a FlurryAgent log entry with the tab name. An exception escaping a named worker thread is
 * written as an error under FrabricUtils, with the thread's name and the same throwable.
 * FrabricUtils.logException passes a caught exception to the CrashReporter tag.
 */
package com.brinedor.lock.screen.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.activitys.ActivityMain;
import com.brinedor.lock.screen.theme.ThemeServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Analytics: events go through the Flurry agent; a crash is reported to the log. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void tabEventsAreLoggedAndACrashIsReported() throws Exception {
        // The theme server's URL is published before setup() below, which runs the activity's
        // create, start and resume at once.
        System.setProperty("lockerbox.theme.server", ThemeServer.start(ThemeServer.THEMES).url());
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        main.findViewById(R.id.password_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();  // ButterKnife takes taps again after this
        assertTrue(ShadowLog.getLogsForTag("FlurryAgent").stream().anyMatch(l -> l.msg.equals("Tab {tab=password}")));

        RuntimeException crash = new IllegalStateException("crash test");
        // The throw is uncaught and ends the thread; join() waits for it, so the error record is
        // in ShadowLog before it is read.
        Thread thread = new Thread(() -> { throw crash; }, "worker");
        thread.start();
        thread.join();
        // If no error-level entry was logged under this tag, findFirst().get() throws
        // NoSuchElementException and fails the test.
        ShadowLog.LogItem report = ShadowLog.getLogsForTag("FrabricUtils").stream().filter(l -> l.type == Log.ERROR).findFirst().get();
        assertEquals("crash in thread worker", report.msg);
        assertEquals(crash, report.throwable);

        FrabricUtils.logException(new java.io.IOException("caught"));
        // get(0) takes the first entry under the tag; its throwable must be the exception just
        // passed in.
        assertEquals("caught", ShadowLog.getLogsForTag("CrashReporter").get(0).throwable.getMessage());
    }
}
