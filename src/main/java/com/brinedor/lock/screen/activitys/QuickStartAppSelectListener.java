/*
 * Grid-item click handler that toggles the clicked app's selection on the adapter's activity and
 * then reloads appAdapter from the shared Constants.appInfos list.
 */
package com.brinedor.lock.screen.activitys;

import com.brinedor.lock.screen.quickstart.AppInfo;
import com.brinedor.lock.screen.quickstart.OnModelClickListener;
import com.brinedor.lock.screen.utils.Constants;

class QuickStartAppSelectListener implements OnModelClickListener {
    final AppGridAdapter adapter;

    QuickStartAppSelectListener(AppGridAdapter appGridAdapter) {
        this.adapter = appGridAdapter;
    }

    @Override
    public void onModelClick(AppInfo appInfo) {
        this.adapter.activity.toggleAppSelection(appInfo);
        this.adapter.activity.appAdapter.setAppInfos(Constants.appInfos);
    }
}
