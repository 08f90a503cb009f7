/*
 * Callback reporting the list position of a plugin that was selected.
 */
package com.brinedor.lock.screen.plugin;

public interface PluginSelectListener {
    void onPluginSelected(int position);
}
