package com.brinedor.lock.screen.activitys;

import android.view.View;

/**
 * Close button of the quick-start app picker. It only finishes the activity; nothing is saved
 * here.
 */
class QuickStartFinishClickListener implements View.OnClickListener {
    final QuickStartSelectAppActivity activity;

    QuickStartFinishClickListener(QuickStartSelectAppActivity quickStartSelectAppActivity) {
        this.activity = quickStartSelectAppActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
