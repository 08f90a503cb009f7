package com.welvolio.lockerboxlib.flurryutils;

import java.util.HashMap;

/**
 * Bridge the host app gives FlurryUtil, so library events go through the host's Flurry agent.
 */
public interface FlurryInterface {

    void logEvent(String eventID);

    void logEvent(String eventID, HashMap parameters);
}
