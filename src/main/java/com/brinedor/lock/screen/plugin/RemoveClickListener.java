/*
 * Forwards a debounced click to the holder's onClickRemovePlugin. DebouncingOnClickListener drops
 * further clicks until it re-enables, so a burst of taps requests a single removal.
 */
package com.brinedor.lock.screen.plugin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RemoveClickListener extends DebouncingOnClickListener {
  final AdapterPluginApplying.PluginApplyingViewHolder holder;
  final AdapterPluginApplying$PluginApplyingViewHolder_ViewBinding binding;
  RemoveClickListener(AdapterPluginApplying$PluginApplyingViewHolder_ViewBinding binding, AdapterPluginApplying.PluginApplyingViewHolder holder) {
    this.binding = binding;
    this.holder = holder;
  }

  @Override
  public void doClick(View p0) {
    holder.onClickRemovePlugin();
  }
}
