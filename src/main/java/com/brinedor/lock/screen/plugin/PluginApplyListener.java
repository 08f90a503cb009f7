/*
 * Callback reporting the list position of a plugin that was applied.
 */
package com.brinedor.lock.screen.plugin;

public interface PluginApplyListener {
    void onPluginApplied(int position);
}
