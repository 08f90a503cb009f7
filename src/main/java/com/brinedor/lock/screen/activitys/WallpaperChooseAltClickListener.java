/*
 * Forwards debounced clicks to ActivityWallPaperSetChoose.onClick with the clicked view, so that
 * method tells its buttons apart by view; quick repeat clicks are dropped.
 */
package com.brinedor.lock.screen.activitys;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WallpaperChooseAltClickListener extends DebouncingOnClickListener {
  final ActivityWallPaperSetChoose_ViewBinding viewBinding;

  final ActivityWallPaperSetChoose target;

  WallpaperChooseAltClickListener(ActivityWallPaperSetChoose_ViewBinding viewBinding,
      ActivityWallPaperSetChoose target) {
    this.viewBinding = viewBinding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onClick(view);
  }
}
