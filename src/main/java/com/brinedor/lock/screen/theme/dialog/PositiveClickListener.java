/*
 * Forwards a click on the dialog's activate button to the Builder's positive handler, passing the
 * dialog's root layout instead of the button, and does nothing when no handler is set.
 */
package com.brinedor.lock.screen.theme.dialog;

import android.view.View;

class PositiveClickListener implements View.OnClickListener {

    final View view;
    final DialogPasswordStyle.Builder builder;

    PositiveClickListener(final DialogPasswordStyle.Builder builder, View view) {
        this.builder = builder;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (builder.positiveListener != null) {
            builder.positiveListener.onClick(view);
        }
    }
}
