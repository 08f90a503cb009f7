/*
 * On each scroll, marks WeatherDetailsView's sunRiseSetView as in view or not and starts its
 * animation when it is, if that view is set.
 */
package com.welvolio.pluginweatherlib;

import com.welvolio.lockerboxlib.utils.PhoneCommonUtils;
import com.welvolio.pluginweatherlib.views.ObservableScrollView;
import com.welvolio.pluginweatherlib.views.OnScrollChangedListener;

class WeatherScrollListener implements OnScrollChangedListener {
    final WeatherDetailsView detailsView;

    WeatherScrollListener(WeatherDetailsView detailsView) {
        this.detailsView = detailsView;
    }

    @Override
    public void onScrollChanged(ObservableScrollView observableScrollView, int l, int t, int oldl, int oldt) {
        if (detailsView.sunRiseSetView != null) {
            // Compares the view's y position with screen height plus the vertical scroll offset t.
            // With a 1920 screen and t of 300, a y of 2100 passes (2100 <= 2220) but a y of 2300
            // does not. startAnimation is called again on every scroll event that passes.
            if (detailsView.sunRiseSetView.getY() <= PhoneCommonUtils.getScreenHeight(detailsView.getContext()) + t) {
                detailsView.sunRiseSetView.inView = true;
                detailsView.sunRiseSetView.startAnimation();
            } else {
                detailsView.sunRiseSetView.inView = false;
            }
        }
    }
}
