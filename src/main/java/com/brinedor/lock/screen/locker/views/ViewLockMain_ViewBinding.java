/*
 * Binds the shimmer layout and the guide image into a ViewLockMain, and wires both the logo image
 * and the logo background to its onClickLogo handler. Both click views are kept so that unbind can
 * remove their listeners before clearing everything.
 */
package com.brinedor.lock.screen.locker.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinedor.lock.screen.R;
import com.welvolio.lockerboxlib.shimmer.ShimmerFrameLayout;

public class ViewLockMain_ViewBinding<T extends ViewLockMain> implements Unbinder {
  protected T target;

  private View imgLogoView;

  private View logoBgView_;

  /**
   * target is final so the anonymous listeners can call it; DebouncingOnClickListener drops
   * repeated clicks that arrive before the previous click has been handled.
   */
  public ViewLockMain_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.unlock_shimmer_layout, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
    target.imgGuidePlugin = Utils.findRequiredViewAsType(source, R.id.img_guide_plugin, "field 'imgGuidePlugin'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_logo, "method 'onClickLogo'");
    imgLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLogo();
      }
    });
    view = Utils.findRequiredView(source, R.id.logo_bg, "method 'onClickLogo'");
    logoBgView_ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLogo();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shimmerFrameLayout = null;
    target.imgGuidePlugin = null;

    // Listeners are cleared before the view references are dropped, so these views no longer call
    // into the released target.
    imgLogoView.setOnClickListener(null);
    imgLogoView = null;
    logoBgView_.setOnClickListener(null);
    logoBgView_ = null;

    this.target = null;
  }
}
