/*
 * Dismiss-button handler for the access-tip screen that, like its close and OK handlers, only
 * finishes the held activity.
 */
package com.brinedor.lock.screen.activitys;

import android.view.View;

class AccessTipDismissClickListener implements View.OnClickListener {
    final AccessTipActivity activity;

    AccessTipDismissClickListener(AccessTipActivity accessTipActivity) {
        this.activity = accessTipActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
