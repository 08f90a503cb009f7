/*
 * On a click, logs, passes false to the helper's onStateChanged if a helper is set, then restores
 * the toggles, redraws the view and closes the menu.
 */
package com.welvolio.pluginweatherlib;

import android.view.View;

import com.welvolio.lockerboxlib.utils.LogUtils;

class StopAnimationClickListener implements View.OnClickListener {
    final WeatherDetailsView detailsView;

    StopAnimationClickListener(WeatherDetailsView detailsView) {
        this.detailsView = detailsView;
    }

    @Override
    public void onClick(View v) {
        LogUtils.v(detailsView.logTag, "show stop animation!");
        // The helper may be null. In that case only the notification is skipped; the toggle
        // restore, redraw and menu close still run.
        if (detailsView.helper != null) {
            detailsView.helper.onStateChanged(false);
        }
        detailsView.restoreToggles();
        detailsView.invalidate();
        detailsView.closeMenu();
    }
}
