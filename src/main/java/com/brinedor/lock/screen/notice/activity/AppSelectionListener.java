/*
 * Forwards a pick from the sorted app list to SelectAppActivity.toggleApp, then redraws that
 * list's adapter so the changed selection mark shows at once.
 */
package com.brinedor.lock.screen.notice.activity;

import com.brinedor.lock.screen.quickstart.AppInfo;
import com.brinedor.lock.screen.quickstart.OnAppSelectedListener;

class AppSelectionListener implements OnAppSelectedListener {
    final SelectAppActivity activity;

    AppSelectionListener(SelectAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAppSelected(AppInfo appInfo) {
        activity.toggleApp(appInfo);
        activity.sortAppsCustomizeView.getAppListAdatper().notifyDataSetChanged();
    }
}
