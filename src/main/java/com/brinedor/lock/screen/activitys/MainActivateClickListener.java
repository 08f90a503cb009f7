/*
 * Activate-button handler on the main screen that replaces the activate prompt with the
 * activation-success dialog.
 */
package com.brinedor.lock.screen.activitys;

import android.view.View;

import com.brinedor.lock.screen.activitys.views.DialogActivateSuccess.Builder;

class MainActivateClickListener implements View.OnClickListener {
    final ActivityMain activity;

    MainActivateClickListener(ActivityMain activityMain) {
        this.activity = activityMain;
    }

    @Override
    public void onClick(View v) {
        // The success dialog is built once and cached on the activity, so later clicks reuse it
        // and its ActivateSuccessListener.
        if (this.activity.activateSuccessDialog == null) {
            Builder builder = new Builder(this.activity);
            builder.setActivateSuccessDialogClickListener(new ActivateSuccessListener(this));
            this.activity.activateSuccessDialog = builder.create();
        }
        this.activity.activateSuccessDialog.show();
        this.activity.activateDialog.dismiss();
    }
}
