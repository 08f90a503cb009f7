/*
 * Saves the switch's checked state under Constants.MENU_WEEK_WEATHER_ON each time it is toggled,
 * using the context of the WeatherDetailsView it was built with.
 */
package com.welvolio.pluginweatherlib;

import android.widget.CompoundButton;

import com.welvolio.lockerboxlib.utils.PreferencesUtils;
import com.welvolio.pluginweatherlib.utils.Constants;

class WeekWeatherToggleListener implements CompoundButton.OnCheckedChangeListener {
    final WeatherDetailsView detailsView;

    WeekWeatherToggleListener(WeatherDetailsView detailsView) {
        this.detailsView = detailsView;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean onOrOff) {
        // Both branches store exactly onOrOff, so the saved flag always matches the switch after
        // each change.
        if (onOrOff) {
            PreferencesUtils.putBoolean(Constants.MENU_WEEK_WEATHER_ON, true, detailsView.getContext());
        } else {
            PreferencesUtils.putBoolean(Constants.MENU_WEEK_WEATHER_ON, false, detailsView.getContext());
        }
    }
}
