/*
 * Dialog button callback that holds an AlbumsComposeFragement; onClick ignores both the dialog and
 * the which index, so pressing any button does nothing.
 */
package com.brinedor.lock.screen.theme.activity;

import android.content.DialogInterface;

class AlbumsComposeDialogClickListener implements DialogInterface.OnClickListener {
    final AlbumsComposeFragement fragment;

    AlbumsComposeDialogClickListener(final AlbumsComposeFragement fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
    }
}
