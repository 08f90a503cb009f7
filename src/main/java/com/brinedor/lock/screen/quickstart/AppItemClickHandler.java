/*
 * Passes a tapped app from a grid cell to the listener set on the adapter's ListSortAppsView. The
 * listener is read at click time, and nothing happens while none is set.
 */
package com.brinedor.lock.screen.quickstart;

class AppItemClickHandler implements OnModelClickListener {
    final AppItemAdapter adapter;

    AppItemClickHandler(AppItemAdapter appItemAdapter) {
        adapter = appItemAdapter;
    }

    @Override
    public void onModelClick(AppInfo model) {
        if (adapter.sortView.clickListener != null) {
            adapter.sortView.clickListener.onAppSelected(model);
        }
    }
}
