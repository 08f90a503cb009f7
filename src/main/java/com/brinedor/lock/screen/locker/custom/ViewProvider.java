/*
 * Supplies a number of views and the view at a given index.
 */
package com.brinedor.lock.screen.locker.custom;

import android.view.View;

public interface ViewProvider {

    public int getCount();

    public View getView(int index);
}
