/*
 * Connects a PluginViewHolder's fields to views in its item layout and routes apply-button clicks
 * to onClickButtonApply; unbind undoes both. The constructor fails at once when a required view id
 * is missing, and the quoted field text appears in the error message.
 */
package com.brinedor.lock.screen.plugin;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brinedor.lock.screen.R;

public class AdapterPlugin$PluginViewHolder_ViewBinding<T extends AdapterPlugin.PluginViewHolder> implements
    Unbinder {

  protected T target;

  private View clickView;

  public AdapterPlugin$PluginViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.viewBackground = Utils.findRequiredViewAsType(source, R.id.view_plugin_background, "field 'viewBackground'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_plugin_title, "field 'tvTitle'", TextView.class);
    clickView = Utils.findRequiredView(source, R.id.button_apply, "field 'btnApply' and method 'onClickButtonApply'");
    target.btnApply = Utils.castView(clickView, R.id.button_apply, "field 'btnApply'", Button.class);
    // The debouncing listener drops rapid repeat taps, so a quick double tap calls the apply
    // handler once.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickButtonApply();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Checking target first makes a second unbind fail with a clear message instead of a
    // NullPointerException on the already cleared clickView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewBackground = null;
    target.tvTitle = null;
    target.btnApply = null;

    clickView.setOnClickListener(null);
    clickView = null;

    this.target = null;
  }
}
