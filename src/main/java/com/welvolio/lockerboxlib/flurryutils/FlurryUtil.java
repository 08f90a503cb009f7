package com.welvolio.lockerboxlib.flurryutils;

import java.util.HashMap;

/**
 * Library-side event logging; events are dropped until the host sets its FlurryInterface.
 */
public class FlurryUtil {

    private static FlurryInterface flurryInterface;

    public static void setFlurryInterface(FlurryInterface flurry) {
        flurryInterface = flurry;
    }

    public static void logEvent(String eventID, HashMap parameters) {
        if (flurryInterface != null) {
            flurryInterface.logEvent(eventID, parameters);
        }
    }
}
