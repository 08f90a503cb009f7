/*
 * Dialog click listener holding the password fragment given at construction; a click runs no code.
 */
package com.brinedor.lock.screen.locker.custom;

import android.content.DialogInterface;

class DialogClickListener implements DialogInterface.OnClickListener {
    final CustomPasswordFragement fragment;

    DialogClickListener(CustomPasswordFragement fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
