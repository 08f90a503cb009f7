/*
 * Butter Knife binding for ThemeFragment: the constructor fills recyclerViewTheme and
 * netWorkLayout by id from the inflated view and fails if either is absent or of the wrong type.
 * unbind nulls both fields and the target, so a second unbind throws IllegalStateException.
 */
package com.brinedor.lock.screen.activitys.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinedor.lock.screen.R;

public class ThemeFragment_ViewBinding<T extends ThemeFragment> implements Unbinder {
  protected T target;

  public ThemeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerViewTheme = Utils.findRequiredViewAsType(source, R.id.theme_list_view, "field 'recyclerViewTheme'", RecyclerView.class);
    target.netWorkLayout = Utils.findRequiredViewAsType(source, R.id.network_layout, "field 'netWorkLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerViewTheme = null;
    target.netWorkLayout = null;

    this.target = null;
  }
}
