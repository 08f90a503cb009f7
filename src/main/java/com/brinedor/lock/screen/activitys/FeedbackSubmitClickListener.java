/*
 * Submit-button handler for the feedback screen that passes each accepted click to the activity's
 * onClickSubmit.
 */
package com.brinedor.lock.screen.activitys;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FeedbackSubmitClickListener extends DebouncingOnClickListener {
    final ActivityFeedback activity;
    final ActivityFeedback_ViewBinding binding;

    FeedbackSubmitClickListener(ActivityFeedback_ViewBinding activityFeedback_ViewBinding, ActivityFeedback activityFeedback) {
        this.binding = activityFeedback_ViewBinding;
        this.activity = activityFeedback;
    }

    /**
     * Butter Knife's DebouncingOnClickListener calls doClick instead of onClick and drops repeat
     * taps that arrive before it re-enables.
     */
    @Override
    public void doClick(View view) {
        this.activity.onClickSubmit();
    }
}
