/*
 * OK-button handler for the access-tip screen; confirming does nothing but finish the held
 * activity and close the screen.
 */
package com.brinedor.lock.screen.activitys;

import android.view.View;

class AccessTipOkClickListener implements View.OnClickListener {
    final AccessTipActivity activity;

    AccessTipOkClickListener(AccessTipActivity accessTipActivity) {
        this.activity = accessTipActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
