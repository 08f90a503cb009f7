/*
 * Receives the clicked view together with the index of its item.
 */
package com.brinedor.lock.screen.locker.custom;

import android.view.View;

public interface OnItemClickCallback {
    public void onItemClick(View view, int index);
}
