/*
 * Links a pull-to-refresh frame to DataFetchService. The frame asks whether a pull may start, and
 * when a refresh begins, the handler starts two service commands using the WeatherDetailsView's
 * context.
 */
package com.welvolio.pluginweatherlib;

import android.view.View;

import com.welvolio.pluginweatherlib.service.DataFetchService;
import com.welvolio.pluginweatherlib.utils.Constants;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class PullRefreshHandler implements PtrHandler {
    final WeatherDetailsView detailsView;

    PullRefreshHandler(WeatherDetailsView detailsView) {
        this.detailsView = detailsView;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Leaves the pull decision to the library's default check of the content view and adds no
        // rules of its own.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Location is requested before weather, each as its own service start with the same true
        // flag.
        DataFetchService.startWithFlag(detailsView.getContext(), Constants.CMD_UPDATE_LOCATION, true);
        DataFetchService.startWithFlag(detailsView.getContext(), Constants.CMD_UPDATE_WEATHER, true);
    }
}
