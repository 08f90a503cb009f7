/*
 * Positive-button handler for the password-style dialog: it opens PasswordDetailActivity from the
 * theme details screen with the arguments 1, false and 100, then dismisses the dialog.
 */
package com.brinedor.lock.screen.theme.activity;

import android.view.View;

import com.brinedor.lock.screen.locker.custom.PasswordDetailActivity;

class ReceiverPasswordSetupListener implements View.OnClickListener {
    final ThemeDetailsActivity.Receiver receiver;

    ReceiverPasswordSetupListener(ThemeDetailsActivity.Receiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onClick(View v) {
        PasswordDetailActivity.start(receiver.activity, 1, false, 100);

        receiver.activity.passwordDialog.dismiss();
    }
}
