/*
 * Click handler that closes the about screen by finishing the ActivityAbout it was given at
 * construction.
 */
package com.brinedor.lock.screen.activitys;

import android.view.View;

class AboutCloseClickListener implements View.OnClickListener {
    final ActivityAbout activity;

    AboutCloseClickListener(ActivityAbout activityAbout) {
        this.activity = activityAbout;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
