/*
 * Dialog cancel callback bound to an AlbumsComposeActivity; its onCancel body is empty, so
 * cancelling a dialog triggers nothing else.
 */
package com.brinedor.lock.screen.theme.activity;

import android.content.DialogInterface;

class AlbumsComposeCancelListener implements DialogInterface.OnCancelListener {
    final AlbumsComposeActivity composeActivity;

    AlbumsComposeCancelListener(final AlbumsComposeActivity activity) {
        this.composeActivity = activity;
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
    }
}
