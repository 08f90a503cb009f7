/*
 * Forwards a click to its ImageItemView, passing that item's current centerView, which the item
 * then reports to its MaskDelegate.
 */
package com.brinedor.lock.screen.locker.custom;

import android.view.View;

class CenterClickListener implements View.OnClickListener {
    final ImageItemView owner;

    CenterClickListener(ImageItemView imageItemView) {
        owner = imageItemView;
    }

    public void onClick(View v) {
        owner.onCenterViewClicked(owner.centerView);
    }
}
