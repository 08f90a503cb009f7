/*
 * Passes adapter notifications on to HorizontalListView: both a change and an invalidation mark
 * the data invalid, reset the view and request a redraw and layout. Only onChanged sets
 * dataChanged, and only onInvalidated calls clearState.
 */
package com.brinedor.lock.screen.locker.custom;

import android.database.DataSetObserver;

class HorizontalListDataObserver extends DataSetObserver {
    final HorizontalListView view;

    HorizontalListDataObserver(HorizontalListView view) {
        this.view = view;
    }

    @Override
    public void onChanged() {
        this.view.dataChanged = true;
        this.view.dataValid = false;
        this.view.reset();
        this.view.invalidate();
        this.view.requestLayout();
    }

    @Override
    public void onInvalidated() {
        this.view.dataValid = false;
        this.view.reset();
        this.view. clearState();
        this.view.invalidate();
        this.view.requestLayout();
    }
}
