/*
 * Click handler for the details screen's use-it button; it calls useTheme and swallows any
 * exception, so a failure ends silently without crashing.
 */
package com.brinedor.lock.screen.theme.activity;

import android.view.View;

public class UseThemeClickListener implements View.OnClickListener {

    final ThemeDetailsActivity activity;

    public UseThemeClickListener(final ThemeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.useTheme();
        } catch (Exception e) {
        }
    }
}
