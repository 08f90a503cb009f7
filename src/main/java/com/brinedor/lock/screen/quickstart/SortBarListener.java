/*
 * Scrolls the list so the row of the touched side-bar letter comes first. It looks the letter up
 * in whichever adapter ListSortAppsView holds at that moment, and ignores letters that have no row
 * (-1).
 */
package com.brinedor.lock.screen.quickstart;

class SortBarListener implements OnLetterTouchedListener {
    final ListSortAppsView sortView;

    SortBarListener(ListSortAppsView listSortAppsView) {
        this.sortView = listSortAppsView;
    }

    @Override
    public void onLetterTouched(Character c) {
        int pos = sortView.adapter.getPositionForChar(c);

        if (pos != -1)
            sortView.listView.setSelection(pos);
    }
}
