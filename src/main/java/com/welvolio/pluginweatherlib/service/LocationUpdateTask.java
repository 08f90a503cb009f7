/*
 * Timer task that, on each tick of the service's location timer, starts a new location fetch with
 * the service's application context.
 */
package com.welvolio.pluginweatherlib.service;

import com.welvolio.pluginweatherlib.location.LocationRequestManager;

import java.util.TimerTask;

class LocationUpdateTask extends TimerTask {
    final DataFetchService service;

    LocationUpdateTask(DataFetchService service) {
        this.service = service;
    }

    @Override
    public void run() {
        LocationRequestManager manager = LocationRequestManager.getInstance();
        manager.requestLocation(service.context);
    }
}
