/*
 * Click handler that closes the access-tip screen by finishing the held activity; the tapped view
 * is not used.
 */
package com.brinedor.lock.screen.activitys;

import android.view.View;

class AccessTipCloseClickListener implements View.OnClickListener {
    final AccessTipActivity activity;

    AccessTipCloseClickListener(AccessTipActivity accessTipActivity) {
        this.activity = accessTipActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
