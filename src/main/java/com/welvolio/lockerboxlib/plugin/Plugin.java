package com.welvolio.lockerboxlib.plugin;

import android.content.Context;
import android.net.Uri;
import android.view.View;

/**
 * A lock-screen plug-in: its display info, and the view it puts on the lock screen.
 * Subclasses fill the info fields in loadInfo, which the constructor calls.
 */
public abstract class Plugin {

    /** Stable key the host saves to remember applied plug-ins: the class name. */
    public String id;
    /** Display name: the list label, also sent to Flurry. */
    public String name;
    public String brief;
    public String version;
    /** Flurry event name of this plug-in. */
    public String flurryEventName;
    public Uri backgroundUri;
    public Uri iconUri;
    /** Whether the host has applied this plug-in to the lock screen. */
    public boolean applied;

    public Plugin(Context context) {
        id = getClass().getName();
        loadInfo(context);
    }

    /**
     * Builds the lock-screen view; if it implements PluginLifecycle the host drives it.
     */
    public abstract View createView(Context context);

    /**
     * Fills name, brief, version, flurryEventName, backgroundUri and iconUri.
     */
    public abstract void loadInfo(Context context);
}
