/*
 * Connects the views of the wallpaper item screen to the fields of an ActivityWallpaperItem, and
 * later clears them. The constructor looks up fifteen views by resource id in the source view and
 * assigns each one to a field of the target, cast to that field's type. unbind sets the same
 * fields to null and drops the target reference. A binding can be used once: a second unbind
 * throws IllegalStateException, so the owner should call it a single time, when the screen goes
 * away.
 */
package com.brinedor.lock.screen.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.wallpaper.PreviewImageView;
import com.brinedor.lock.screen.wallpaper.ProgressView;

public class ActivityWallpaperItem_ViewBinding<T extends ActivityWallpaperItem> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required. If an id is missing from the source hierarchy, or the view has a
   * different type, the ButterKnife helper throws, and the string argument names the field in the
   * error message. Fields are assigned in order, so a failure leaves the earlier fields set and
   * the later ones untouched.
   */
  public ActivityWallpaperItem_ViewBinding(T target, View source) {
    this.target = target;

    target.mProgressview = Utils.findRequiredViewAsType(source, R.id.progressview, "field 'mProgressview'", ProgressView.class);
    target.btnMake = Utils.findRequiredViewAsType(source, R.id.button_diy_theme, "field 'btnMake'", Button.class);
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mTopLayout'", RelativeLayout.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", PreviewImageView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", ProgressBar.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", Button.class);
    target.mBackView = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBackView'", ImageView.class);
    target.mActionLayout = Utils.findRequiredViewAsType(source, R.id.rl_action, "field 'mActionLayout'", RelativeLayout.class);
    target.mFileSizeView = Utils.findRequiredViewAsType(source, R.id.tv_size_detail, "field 'mFileSizeView'", TextView.class);
    target.mResolutionView = Utils.findRequiredViewAsType(source, R.id.tv_resolution_detail, "field 'mResolutionView'", TextView.class);
    target.mPreloadView = Utils.findRequiredViewAsType(source, R.id.iv_preload, "field 'mPreloadView'", ImageView.class);
    target.mGuideLayout = Utils.findRequiredViewAsType(source, R.id.rl_guide_download, "field 'mGuideLayout'", RelativeLayout.class);
    target.mTvNoticeDownload = Utils.findRequiredViewAsType(source, R.id.tv_notice_download, "field 'mTvNoticeDownload'", TextView.class);
    target.mResolutionTV = Utils.findRequiredViewAsType(source, R.id.tv_resolution_title, "field 'mResolutionTV'", TextView.class);
    target.mFileSizeTV = Utils.findRequiredViewAsType(source, R.id.tv_size_title, "field 'mFileSizeTV'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local and checked for null to catch a repeated call. The first
    // unbind sets this.target to null at its end, so a second call throws here instead of silently
    // doing nothing.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProgressview = null;
    target.btnMake = null;
    target.mTopLayout = null;
    target.mImageView = null;
    target.mLoadingView = null;
    target.mErrorView = null;
    target.mBackView = null;
    target.mActionLayout = null;
    target.mFileSizeView = null;
    target.mResolutionView = null;
    target.mPreloadView = null;
    target.mGuideLayout = null;
    target.mTvNoticeDownload = null;
    target.mResolutionTV = null;
    target.mFileSizeTV = null;

    this.target = null;
  }
}
