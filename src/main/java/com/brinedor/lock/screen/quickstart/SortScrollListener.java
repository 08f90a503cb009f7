/*
 * On each scroll, collects the keys of the rows on screen and passes them to the side bar so those
 * letters are highlighted.
 */
package com.brinedor.lock.screen.quickstart;

import android.widget.AbsListView;

import java.util.ArrayList;
import java.util.List;

class SortScrollListener implements AbsListView.OnScrollListener {
    final ListSortAppsView sortView;

    SortScrollListener(ListSortAppsView listSortAppsView) {
        this.sortView = listSortAppsView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

        // When there is no adapter or no rows, the highlights are left as they are.
        if (sortView.adapter == null || sortView.adapter.getCount() == 0)
            return;

        List<Character> list = new ArrayList<>();

        // E.g. a first visible row of 2 with 3 visible rows reads the keys at 2, 3 and 4, adding
        // each key once in on-screen order.
        for (int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount; i++) {
            Character c = sortView.adapter.getCharAt(i);

            if (!list.contains(c))
                list.add(c);
        }

        if (sortView.sideBar != null)
            sortView.sideBar.setVisibleChar(list);
    }
}
