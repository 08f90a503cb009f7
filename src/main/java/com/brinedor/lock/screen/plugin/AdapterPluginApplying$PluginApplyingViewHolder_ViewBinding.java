/*
 * Connects a PluginApplyingViewHolder's fields to the icon, title and close views in its layout
 * and routes close-icon clicks to onClickRemovePlugin; unbind undoes both. The constructor fails
 * at once when a required view id is missing, and the quoted field text appears in the error
 * message.
 */
package com.brinedor.lock.screen.plugin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brinedor.lock.screen.R;

public class AdapterPluginApplying$PluginApplyingViewHolder_ViewBinding<T extends AdapterPluginApplying.PluginApplyingViewHolder> implements
    Unbinder {

  protected T target;

  private View clickView;

  public AdapterPluginApplying$PluginApplyingViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.draweeViewIcon = Utils.findRequiredViewAsType(source, R.id.simple_view_plugin_icon, "field 'draweeViewIcon'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_plugin_title, "field 'tvTitle'", TextView.class);
    clickView = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClickRemovePlugin'");
    target.imgClose = Utils.castView(clickView, R.id.img_close, "field 'imgClose'", ImageView.class);
    // The debouncing listener drops rapid repeat taps, so a quick double tap on the close icon
    // triggers one removal callback.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickRemovePlugin();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Checking target first makes a second unbind fail with a clear message instead of a
    // NullPointerException on the already cleared clickView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.draweeViewIcon = null;
    target.tvTitle = null;
    target.imgClose = null;

    clickView.setOnClickListener(null);
    clickView = null;

    this.target = null;
  }
}
