/*
 * Ends the long-press state started by PluginLongClickListener: it clears the holder's isDragging
 * flag and hides the close icon when the icon is bound.
 */
package com.brinedor.lock.screen.plugin;

import android.view.View;

class HideCloseRunnable implements Runnable {
  final PluginLongClickListener listener;
  HideCloseRunnable(PluginLongClickListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    listener.holder.isDragging = false;
    if ( listener.holder.imgClose != null ) {

      listener.holder.imgClose.setVisibility(View.GONE);

    }
  }
}
