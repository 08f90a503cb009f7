/*
 * Callback that ListSortAppsView fires, through AppItemClickHandler, when an app bubble is tapped.
 */
package com.brinedor.lock.screen.quickstart;

public interface OnAppSelectedListener {

    void onAppSelected(AppInfo appInfo);
}
