package com.welvolio.pluginweatherlib.location;

/**
 * A latitude/longitude pair, kept in memory and in ACache as Gson JSON. -1 marks "no fix yet",
 * which LocationRequestManager.getCurrentLocation treats as no location.
 */
public class SimpleLocation {
    public double latitude = -1;
    public double longitude = -1;

    @Override
    public String toString() {
        return "SimpleLocation{latitude=" + latitude + ", longitude=" + longitude + '}';
    }
}
