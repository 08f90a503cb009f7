/*
 * Handles a click on a bubble in the grid of selected apps. It toggles that app in the activity,
 * then rebuilds the grid adapter from the shared Constants.appInfos so a deselected bubble
 * disappears.
 */
package com.brinedor.lock.screen.notice.activity;

import com.brinedor.lock.screen.quickstart.AppInfo;
import com.brinedor.lock.screen.quickstart.OnModelClickListener;
import com.brinedor.lock.screen.utils.Constants;

class BubbleClickListener implements OnModelClickListener {
    final SelectAppAdapter adapter;

    BubbleClickListener(SelectAppAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onModelClick(AppInfo appInfo) {
        adapter.activity.toggleApp(appInfo);
        adapter.activity.adapter.updateApps(Constants.appInfos);
    }
}
