/*
 * Click handler that dismisses the given confirm dialog and does nothing else, so the activity
 * stays open.
 */
package com.brinedor.calendarlib;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final EventDetailActivity activity;
    final ConfirmDialog dialog;

    CancelClickListener(EventDetailActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
