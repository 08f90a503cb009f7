/*
 * Receives the pressed view together with the index of its item.
 */
package com.brinedor.lock.screen.locker.custom;

import android.view.View;

public interface OnItemPressCallback {
    public void onItemPress(View view, int index);
}
