/*
 * Toolbar navigation handler that finishes ThemeDetailsActivity, so tapping the navigation icon
 * closes the details screen.
 */
package com.brinedor.lock.screen.theme.activity;

import android.view.View;

class ThemeDetailsCloseListener implements View.OnClickListener {
    final ThemeDetailsActivity activity;

    ThemeDetailsCloseListener(final ThemeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        this.activity.finish();
    }
}
