package com.brinedor.lock.screen.locker.custom;

import android.view.View;

/**
 * Forwards clicks to the activity's onCancelClick, holding the activity for the listener's
 * lifetime.
 */
class PasswordClickListener implements View.OnClickListener {
    final CustomPasswordActivity activity;

    PasswordClickListener(CustomPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onCancelClick(view);
    }
}
