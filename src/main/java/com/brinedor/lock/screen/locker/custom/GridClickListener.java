/*
 * Click listener bound to one grid item index. Each click forwards the clicked view and that fixed
 * index to OnItemClickCallback.onItemClick.
 */
package com.brinedor.lock.screen.locker.custom;

import android.view.View;

class GridClickListener implements View.OnClickListener {
    final GridLayout layout;
    final OnItemClickCallback listener;
    final int index;

    GridClickListener(GridLayout layout, OnItemClickCallback listener, int index) {
        this.layout = layout;
        this.listener = listener;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        this.listener.onItemClick(view, this.index);
    }
}
