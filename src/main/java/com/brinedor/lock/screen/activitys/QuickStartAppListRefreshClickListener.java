/*
 * Click handler that, like the app-list click handler, refreshes the sort view's list and hides
 * the selected-apps pane.
 */
package com.brinedor.lock.screen.activitys;

import android.view.View;

class QuickStartAppListRefreshClickListener implements View.OnClickListener {
    final QuickStartSelectAppActivity activity;

    QuickStartAppListRefreshClickListener(QuickStartSelectAppActivity quickStartSelectAppActivity) {
        this.activity = quickStartSelectAppActivity;
    }

    @Override
    public void onClick(View v) {
        // Skipped while dirty is set by a running show or hide animation.
        if (!this.activity.dirty) {
            this.activity.sortAppsCustomizeView.getAppListAdatper().notifyDataSetChanged();
            this.activity.hideSelectedPane();
        }
    }
}
