/*
 * Negative-button handler for the password-style dialog built by ThemeDetailsActivity.Receiver; it
 * only dismisses that dialog and changes no setting.
 */
package com.brinedor.lock.screen.theme.activity;

import android.view.View;

class ReceiverDismissListener implements View.OnClickListener {
    final ThemeDetailsActivity.Receiver receiver;

    ReceiverDismissListener(ThemeDetailsActivity.Receiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onClick(View v) {
        receiver.activity.passwordDialog.dismiss();
    }
}
