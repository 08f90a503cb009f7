/*
 * Click handler that routes any click to the set-password activity's onBackPressed, as a hardware
 * back press would.
 */
package com.brinedor.lock.screen.locker.custom;

import android.view.View;

class SetPasswordBackClickListener implements View.OnClickListener {

    final SetPasswordActivity activity;

    SetPasswordBackClickListener(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
