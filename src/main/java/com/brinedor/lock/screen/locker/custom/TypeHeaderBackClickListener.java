/*
 * Click handler that opens lock screen settings through the header view, whichever view was
 * clicked.
 */
package com.brinedor.lock.screen.locker.custom;

import android.view.View;

class TypeHeaderBackClickListener implements View.OnClickListener {

    final PasswordTypeHeaderView header;

    TypeHeaderBackClickListener(PasswordTypeHeaderView header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        this.header.openLockScreenSettings();
    }
}
