/*
 * Butter Knife binding for ActivityAbout: the constructor finds the toolbar under source and
 * stores it in the target. unbind clears the toolbar and the target reference, so a second unbind
 * throws IllegalStateException.
 */
package com.brinedor.lock.screen.activitys;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinedor.lock.screen.R;

public class ActivityAbout_ViewBinding<T extends ActivityAbout> implements Unbinder {
  protected T target;

  public ActivityAbout_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;

    this.target = null;
  }
}
