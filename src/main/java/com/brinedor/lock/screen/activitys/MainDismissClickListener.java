package com.brinedor.lock.screen.activitys;

import android.view.View;

/**
 * Dismiss-button handler for the main screen's activate prompt; it only hides activateDialog and
 * builds no success dialog.
 */
class MainDismissClickListener implements View.OnClickListener {
    final ActivityMain activity;

    MainDismissClickListener(ActivityMain activityMain) {
        this.activity = activityMain;
    }

    @Override
    public void onClick(View v) {
        this.activity.activateDialog.dismiss();
    }
}
