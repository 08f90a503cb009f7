/*
 * Keeps the target activity's action layout offset in step with its height after each layout pass,
 * and rebuilds the target's show and hide animators whenever that height changes, so they slide
 * the layout by the right distance.
 */
package com.brinedor.lock.screen.activitys;

import android.util.Log;
import android.view.View;

class ActionLayoutChangeListener implements View.OnLayoutChangeListener {

  /**
   * Height seen when the animators were last rebuilt; it starts at 0, so the first layout with a
   * nonzero height also forces a rebuild.
   */
  int lastHeight;

  final ActivityWallpaperItem target;

  ActionLayoutChangeListener(ActivityWallpaperItem target) {
    this.target = target;
  }

  @Override
  public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
      int oldTop, int oldRight, int oldBottom) {
    final int height = target.mActionLayout.getHeight();
    Log.i("ActivityWallpaperItem", "ActionLayout LayoutChange,Height:" + height);
    float translationY = target.mActionLayout.getTranslationY();
    // A positive offset that differs from the height means the layout resized while partly or
    // fully hidden. A running hide snaps to fully hidden at the new height, a running show snaps
    // to fully shown, and otherwise it stays hidden at the new height.
    if (translationY > 0 && translationY != height) {
      if (target.hideActionAnimator != null && target.hideActionAnimator.isRunning()) {
        target.hideActionAnimator.cancel();
        target.mActionLayout.setTranslationY(height);
      } else if (target.showActionAnimator != null && target.showActionAnimator.isRunning()) {
        target.showActionAnimator.cancel();
        target.mActionLayout.setTranslationY(0);
      } else {
        target.mActionLayout.setTranslationY(height);
      }
    }
    // Rebuilds when no hide animator exists yet or the height moved, for example from 200 to 240;
    // the stored height is updated after the rebuild.
    if (target.hideActionAnimator == null || lastHeight != height) {
      target.createAnimators();
      lastHeight = height;
    }
  }
}
