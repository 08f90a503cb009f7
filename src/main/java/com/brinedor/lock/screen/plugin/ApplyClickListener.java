/*
 * Forwards a debounced click to the plugin view holder's onClickButtonApply, so repeated taps
 * arriving before the listener re-enables reach the holder only once.
 */
package com.brinedor.lock.screen.plugin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ApplyClickListener extends DebouncingOnClickListener {
  final AdapterPlugin.PluginViewHolder holder;
  final AdapterPlugin$PluginViewHolder_ViewBinding binding;

  ApplyClickListener(AdapterPlugin$PluginViewHolder_ViewBinding binding, AdapterPlugin.PluginViewHolder holder) {
    this.binding = binding;
    this.holder = holder;
  }

  @Override
  public void doClick(View p0) {
    holder.onClickButtonApply();
  }
}
