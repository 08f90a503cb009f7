package com.welvolio.lockerboxlib.plugin;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Implemented by plug-in views that want to follow the lock screen: onCreate once after the view
 * is built, then onResume/onPause as the lock screen shows and hides.
 */
public interface PluginLifecycle {

    void onCreate();

    void onResume();

    void onPause();

    /**
     * Hands the view the lock screen's background image view.
     */
    void setContainerBackground(SimpleDraweeView background);
}
