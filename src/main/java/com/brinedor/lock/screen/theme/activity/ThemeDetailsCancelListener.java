/*
 * Cancel callback for ThemeDetailsActivity's progress dialog; its body is empty, so cancelling
 * only closes the dialog.
 */
package com.brinedor.lock.screen.theme.activity;

import android.content.DialogInterface;

class ThemeDetailsCancelListener implements DialogInterface.OnCancelListener {

    final ThemeDetailsActivity activity;

    ThemeDetailsCancelListener(final ThemeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(final DialogInterface dialog) {

    }
}
