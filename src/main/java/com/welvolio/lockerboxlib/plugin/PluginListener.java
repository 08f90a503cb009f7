package com.welvolio.lockerboxlib.plugin;

/**
 * Callback a plug-in view can hold to talk back to its host; the host sets it.
 */
public interface PluginListener {
}
