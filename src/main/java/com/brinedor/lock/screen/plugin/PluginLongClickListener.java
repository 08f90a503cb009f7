/*
 * On a long press over an applied plugin's item, shows the close icon and schedules
 * HideCloseRunnable to hide it after three seconds. It returns false, so the long press is not
 * consumed.
 */
package com.brinedor.lock.screen.plugin;

import android.view.View;

class PluginLongClickListener implements View.OnLongClickListener {
  final AdapterPluginApplying.PluginApplyingViewHolder holder;
  final AdapterPluginApplying applying;
  PluginLongClickListener(AdapterPluginApplying.PluginApplyingViewHolder holder, AdapterPluginApplying applying) {
    this.holder = holder;
    this.applying = applying;
  }

  @Override
  public boolean onLongClick(View view) {
    // The close button appears only when the holder's adapter position is below the applied plugin
    // count.
    if ( holder.getAdapterPosition() < PlugInManager.getInstance().getAppliedPlugins(holder.adapter.context).size()) {
      holder.imgClose.setVisibility(View.VISIBLE);
      // isDragging stops a second hide from being posted while one is pending; HideCloseRunnable
      // resets the flag.
      if (holder.isDragging == false ) {
        holder.isDragging = true;
        holder.imgClose.postDelayed(new HideCloseRunnable(this), 3000);
      }
    }

    return false;
  }
}
