package com.brinedor.fbselfadslib.selfads;

/**
 * Events of the self-ad banner.
 */
public interface SelfAdsListener {

    void onSelfadsLoaded();

    void onSelfadsError(String msg);

    void onSelfadsClicked(SelfAd selfAd);
}
