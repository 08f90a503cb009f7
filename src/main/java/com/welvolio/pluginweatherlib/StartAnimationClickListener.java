/*
 * On click, logs, tells the view's helper that the animation state changed with mustClear true,
 * then opens the view's menu.
 */
package com.welvolio.pluginweatherlib;

import android.view.View;

import com.welvolio.lockerboxlib.utils.LogUtils;

class StartAnimationClickListener implements View.OnClickListener {
    final WeatherDetailsView view;
    StartAnimationClickListener(WeatherDetailsView v){
        view = v;
    }

    @Override
    public void onClick(View view1) {
        LogUtils.v(view.logTag, "show start animation!");
        // The helper may be unset; then only the menu opens.
        if(view.helper!=null)
            view.helper.onStateChanged(true);
        view.openMenu();

    }
}
