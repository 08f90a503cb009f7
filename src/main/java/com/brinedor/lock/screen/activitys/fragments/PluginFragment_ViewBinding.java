/*
 * Binds PluginFragment's view fields to views found by id in the inflated layout, and wires the
 * close-hint image to a PluginCloseClickListener. The constructor fills the fields and keeps the
 * close-hint view so unbind can later detach its listener. unbind nulls each field and the target,
 * so a second unbind throws IllegalStateException.
 */
package com.brinedor.lock.screen.activitys.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinedor.lock.screen.R;

public class PluginFragment_ViewBinding<T extends PluginFragment> implements Unbinder {
  protected T target;

  private View closeHintView;

  public PluginFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.viewApplyingPlugins = Utils.findRequiredViewAsType(source, R.id.recycler_view_plugin_used, "field 'viewApplyingPlugins'", RecyclerView.class);
    target.viewPlugins = Utils.findRequiredViewAsType(source, R.id.recycler_view_plugins, "field 'viewPlugins'", RecyclerView.class);
    target.layoutHint = Utils.findRequiredViewAsType(source, R.id.layout_hint, "field 'layoutHint'", FrameLayout.class);
    target.tvOperateHint = Utils.findRequiredViewAsType(source, R.id.tv_operate_hint, "field 'tvOperateHint'", TextView.class);
    target.tvSelectHint = Utils.findRequiredViewAsType(source, R.id.tv_select_hint, "field 'tvSelectHint'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_close_hint, "field 'imgCloseHint' and method 'onClickCloseImg'");
    target.imgCloseHint = Utils.castView(view, R.id.img_close_hint, "field 'imgCloseHint'", ImageView.class);
    // The view is kept here because unbind nulls target.imgCloseHint and still needs a handle to
    // remove the click listener.
    closeHintView = view;
    view.setOnClickListener(new PluginCloseClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewApplyingPlugins = null;
    target.viewPlugins = null;
    target.layoutHint = null;
    target.tvOperateHint = null;
    target.tvSelectHint = null;
    target.imgCloseHint = null;

    closeHintView.setOnClickListener(null);
    closeHintView = null;

    this.target = null;
  }
}
