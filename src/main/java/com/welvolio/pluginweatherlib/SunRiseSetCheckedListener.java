/*
 * Saves the checked state of a toggle under the sunrise/sunset menu preference key, using the
 * context of the WeatherDetailsView it was built with.
 */
package com.welvolio.pluginweatherlib;

import android.widget.CompoundButton;

import com.welvolio.lockerboxlib.utils.PreferencesUtils;
import com.welvolio.pluginweatherlib.utils.Constants;

class SunRiseSetCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final WeatherDetailsView view;
    SunRiseSetCheckedListener(WeatherDetailsView v){
        view = v;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Both branches store the new checked state, so the saved value always matches the toggle.
        if(b){
            PreferencesUtils.putBoolean(Constants.MENU_SUN_RISE_SET, true, view.getContext());
        }else{
            PreferencesUtils.putBoolean(Constants.MENU_SUN_RISE_SET, false, view.getContext());
        }
    }
}
