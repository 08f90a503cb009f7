/*
 * Click handler that refreshes the sort view's app list and then hides the selected-apps pane.
 */
package com.brinedor.lock.screen.activitys;

import android.view.View;

class QuickStartAppListClickListener implements View.OnClickListener {
    final QuickStartSelectAppActivity activity;

    QuickStartAppListClickListener(QuickStartSelectAppActivity quickStartSelectAppActivity) {
        this.activity = quickStartSelectAppActivity;
    }

    @Override
    public void onClick(View v) {
        // dirty is true from the start to the end of the show and hide pane animations, so taps
        // during either are ignored.
        if (!this.activity.dirty) {
            this.activity.sortAppsCustomizeView.getAppListAdatper().notifyDataSetChanged();
            this.activity.hideSelectedPane();
        }
    }
}
