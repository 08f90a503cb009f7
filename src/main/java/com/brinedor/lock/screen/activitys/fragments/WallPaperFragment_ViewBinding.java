/*
 * Butter Knife binding for WallPaperFragment: the constructor finds the loading view, detail view,
 * pager and tab layout by id in the inflated view and assigns them to the fragment, failing if any
 * is absent or of the wrong type. unbind nulls those four fields and its target, so a second call
 * throws IllegalStateException. The nulled mWallPaperDetailView is what the fragment's event
 * handler checks before touching its views.
 */
package com.brinedor.lock.screen.activitys.fragments;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.activitys.views.WallPaperChildViewPager;

public class WallPaperFragment_ViewBinding<T extends WallPaperFragment> implements Unbinder {
  protected T target;

  public WallPaperFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mWallPaperLoadingView = Utils.findRequiredViewAsType(source, R.id.net_loading_view, "field 'mWallPaperLoadingView'", RelativeLayout.class);
    target.mWallPaperDetailView = Utils.findRequiredViewAsType(source, R.id.wallpaper_detail_show, "field 'mWallPaperDetailView'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", WallPaperChildViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.view_pager_tab, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWallPaperLoadingView = null;
    target.mWallPaperDetailView = null;
    target.mViewPager = null;
    target.mTabLayout = null;

    this.target = null;
  }
}
