/*
 * Binds SelectAppActivity's annotated view fields. The constructor looks up each id under the
 * given source view and casts it to the field's type. unbind nulls every field and the stored
 * target, and a second call throws IllegalStateException. Each BindView field in SelectAppActivity
 * needs a matching line in both methods.
 */
package com.brinedor.lock.screen.notice.activity;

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

public class SelectAppActivity_ViewBinding<T extends SelectAppActivity> implements Unbinder {
  protected T target;

  public SelectAppActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A lookup fails when the view is missing or of another type, and the quoted description puts
    // the field's name in the error.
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
    // The stored target doubles as the bound flag: null means unbind has already run.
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
