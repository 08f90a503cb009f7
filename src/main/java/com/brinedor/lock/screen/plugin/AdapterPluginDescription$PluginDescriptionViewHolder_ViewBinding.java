/*
 * Binds and clears the image view of a description view holder. The constructor looks up the
 * required SimpleDraweeView by id in the given view and stores it on the holder. unbind nulls that
 * field and the stored target, so a second unbind throws IllegalStateException.
 */
package com.brinedor.lock.screen.plugin;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brinedor.lock.screen.R;

public class AdapterPluginDescription$PluginDescriptionViewHolder_ViewBinding<T extends AdapterPluginDescription.PluginDescriptionViewHolder> implements Unbinder {
  protected T target;

  public AdapterPluginDescription$PluginDescriptionViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.simpleDraweeViewDescription = Utils.findRequiredViewAsType(source, R.id.view_plugin_description, "field 'simpleDraweeViewDescription'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.simpleDraweeViewDescription = null;

    this.target = null;
  }
}
