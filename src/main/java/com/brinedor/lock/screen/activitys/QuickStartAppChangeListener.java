/*
 * Handles an app chosen in the sort view by toggling it in the activity's selection.
 */
package com.brinedor.lock.screen.activitys;

import com.brinedor.lock.screen.quickstart.AppInfo;
import com.brinedor.lock.screen.quickstart.OnAppSelectedListener;

class QuickStartAppChangeListener implements OnAppSelectedListener {
    final QuickStartSelectAppActivity activity;

    QuickStartAppChangeListener(QuickStartSelectAppActivity quickStartSelectAppActivity) {
        this.activity = quickStartSelectAppActivity;
    }

    @Override
    public void onAppSelected(AppInfo selected) {
        this.activity.toggleAppSelection(selected);
        // Refreshing the sort view's adapter after the toggle makes the list redraw with the new
        // selection state.
        this.activity.sortAppsCustomizeView.getAppListAdatper().notifyDataSetChanged();
    }
}
