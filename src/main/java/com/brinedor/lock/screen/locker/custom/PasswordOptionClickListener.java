package com.brinedor.lock.screen.locker.custom;

import android.view.View;

/**
 * Forwards clicks to the activity's onSaveClick, holding the activity for the listener's lifetime.
 */
class PasswordOptionClickListener implements View.OnClickListener {
    final CustomPasswordActivity activity;

    PasswordOptionClickListener(CustomPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onSaveClick(view);
    }
}
