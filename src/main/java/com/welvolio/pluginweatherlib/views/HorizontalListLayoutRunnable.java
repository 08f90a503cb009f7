/*
 * Each run only asks the held HorizontalListView for a new layout pass. It keeps no other state.
 */
package com.welvolio.pluginweatherlib.views;

class HorizontalListLayoutRunnable implements Runnable {
    final HorizontalListView listView;

    HorizontalListLayoutRunnable(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        listView.requestLayout();
    }

}
