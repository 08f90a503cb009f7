/*
 * Submits the feedback screen with two refused inputs, empty text and the hint string, and then
 * with real text. After each submit it counts matching analytics events in Robolectric's captured
 * log. A refused entry must leave no event, no toast and the screen open, while the accepted one
 * must yield exactly one event, the success toast and a finishing activity.
 */
package com.brinedor.lock.screen.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.brinedor.lock.screen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Feedback: empty text or the hint is refused; other text goes to analytics and is thanked. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    private static int feedbackEvents(String text) {
        int n = 0;
        // Only messages that exactly match the event's logged form count; the same text logged in
        // any other form counts as zero.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlurryAgent")) {
            if (item.msg.equals("Feedback {feedback=" + text + "}")) n++;
        }
        return n;
    }

    @Test
    public void emptyOrHintIsRefusedOtherTextIsLoggedAndThanked() {
        ActivityFeedback feedback = Robolectric.buildActivity(ActivityFeedback.class).setup().get();
        EditText text = feedback.findViewById(R.id.edit_textview_feedback);
        // Both refused values run in the same activity, one after the other, so each must leave no
        // trace before the next is tried.
        for (String refused : new String[] {"", feedback.getString(R.string.setting_feedback_hint)}) {
            text.setText(refused);
            feedback.findViewById(R.id.btn_feedback_submit).performClick();
            shadowOf(Looper.getMainLooper()).idle();  // ButterKnife takes the next tap after this
            assertFalse(feedback.isFinishing());
            // This only tells attempts apart because no toast has been shown yet in this test.
            assertNull(ShadowToast.getLatestToast());
            assertEquals(0, feedbackEvents(refused));
        }

        text.setText("Please add a week view");
        feedback.findViewById(R.id.btn_feedback_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one: a second event for the same text, for example from a double submit, fails
        // this.
        assertEquals(1, feedbackEvents("Please add a week view"));
        assertEquals(feedback.getString(R.string.setting_feedback_success), ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }
}
