/*
 * Close-button handler for the feedback screen; it finishes the activity without calling
 * onClickSubmit, so nothing is sent.
 */
package com.brinedor.lock.screen.activitys;

import android.view.View;

class FeedbackCloseClickListener implements View.OnClickListener {
    final ActivityFeedback activity;

    FeedbackCloseClickListener(ActivityFeedback activityFeedback) {
        this.activity = activityFeedback;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
