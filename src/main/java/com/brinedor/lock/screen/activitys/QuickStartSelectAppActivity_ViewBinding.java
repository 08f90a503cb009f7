/*
 * Connects nine views of the quick-start selection screen to the fields of a
 * QuickStartSelectAppActivity and clears them again. The constructor looks up each view by
 * resource id in the source view, and unbind sets the same fields to null. After the first unbind,
 * the target reference is null, so another unbind throws IllegalStateException.
 */
package com.brinedor.lock.screen.activitys;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.quickstart.ListSortAppsView;

public class QuickStartSelectAppActivity_ViewBinding<T extends QuickStartSelectAppActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required: a missing id or a view of the wrong type makes the helper throw, with
   * the quoted field name in the message. The assignment order does not follow the field
   * declaration order and has no effect on the result, since every lookup is independent.
   */
  public QuickStartSelectAppActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.relSelectApp = Utils.findRequiredViewAsType(source, R.id.rel_has_select, "field 'relSelectApp'", RelativeLayout.class);
    target.lyMask = Utils.findRequiredViewAsType(source, R.id.lock_mask_view, "field 'lyMask'", FrameLayout.class);
    target.txtNumber = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'txtNumber'", TextView.class);
    target.txtNumberShrink = Utils.findRequiredViewAsType(source, R.id.txt_number2, "field 'txtNumberShrink'", TextView.class);
    target.linNumberShrink = Utils.findRequiredViewAsType(source, R.id.lin_number2, "field 'linNumberShrink'", RelativeLayout.class);
    target.linNumber = Utils.findRequiredViewAsType(source, R.id.lin_number, "field 'linNumber'", RelativeLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", GridView.class);
    target.sortAppsCustomizeView = Utils.findRequiredViewAsType(source, R.id.foto_sort_customize_pane_content, "field 'sortAppsCustomizeView'", ListSortAppsView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.relSelectApp = null;
    target.lyMask = null;
    target.txtNumber = null;
    target.txtNumberShrink = null;
    target.linNumberShrink = null;
    target.linNumber = null;
    target.gridView = null;
    target.sortAppsCustomizeView = null;

    this.target = null;
  }
}
