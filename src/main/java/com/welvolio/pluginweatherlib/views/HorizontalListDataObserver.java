/*
 * Relays adapter notifications to a HorizontalListView. onChanged raises its dataChanged flag,
 * while onInvalidated calls reset instead. Both then ask for a redraw and a new layout pass.
 */
package com.welvolio.pluginweatherlib.views;

import android.database.DataSetObserver;

class HorizontalListDataObserver extends DataSetObserver {
    final HorizontalListView listView;

    HorizontalListDataObserver(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void onChanged() {
        // Writes the flag while holding the list view's monitor, the same lock onScroll holds when
        // it changes nextX.
        synchronized(this.listView){
            this.listView.dataChanged = true;
        }
        this.listView.invalidate();
        this.listView.requestLayout();

    }

    @Override
    public void onInvalidated() {
        this.listView.reset();
        this.listView.invalidate();
        this.listView.requestLayout();
    }

}
