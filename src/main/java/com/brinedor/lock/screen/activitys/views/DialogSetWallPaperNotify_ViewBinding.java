/*
 * Fills and clears the four annotated view fields of DialogSetWallPaperNotify. The constructor
 * looks up each id in the source view and casts it to the field's type, and ButterKnife's Utils
 * raises an error if a view is missing or has the wrong class. unbind sets the same fields to null
 * and works only once.
 */
package com.brinedor.lock.screen.activitys.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.wallpaper.DotLoadingView;

public class DialogSetWallPaperNotify_ViewBinding<T extends DialogSetWallPaperNotify> implements Unbinder {
  protected T target;

  public DialogSetWallPaperNotify_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used in the error raised when the view is absent or not of the
    // given class.
    target.mCloseActionView = Utils.findRequiredViewAsType(source, R.id.close_image, "field 'mCloseActionView'", RelativeLayout.class);
    target.mDotLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_dotloadingview, "field 'mDotLoadingView'", DotLoadingView.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.wallpaper_set_success_title, "field 'mTitleTV'", TextView.class);
    target.mCheckImageView = Utils.findRequiredViewAsType(source, R.id.check_mark, "field 'mCheckImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCloseActionView = null;
    target.mDotLoadingView = null;
    target.mTitleTV = null;
    target.mCheckImageView = null;

    this.target = null;
  }
}
