package com.brinedor.lock.screen.activitys;

import android.view.View;

/**
 * Close button of the quick-start app picker. It closes the screen the way Back does (showing the
 * locker again when opened from it); nothing is saved here.
 */
class QuickStartFinishClickListener implements View.OnClickListener {
    final QuickStartSelectAppActivity activity;

    QuickStartFinishClickListener(QuickStartSelectAppActivity quickStartSelectAppActivity) {
        this.activity = quickStartSelectAppActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
