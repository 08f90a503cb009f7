/*
 * Cancel listener for a dialog of CustomPasswordActivity. The dialog closes by itself on cancel,
 * and onCancel adds no action of its own.
 */
package com.brinedor.lock.screen.locker.custom;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    final CustomPasswordActivity activity;

    DialogCancelListener(CustomPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {

    }
}
