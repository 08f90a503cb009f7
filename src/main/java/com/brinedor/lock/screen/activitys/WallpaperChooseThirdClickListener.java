/*
 * Passes clicks to ActivityWallPaperSetChoose.onClick with the clicked view, so one handler serves
 * several buttons; Butter Knife's debouncing base drops repeat clicks.
 */
package com.brinedor.lock.screen.activitys;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WallpaperChooseThirdClickListener extends DebouncingOnClickListener {
  final ActivityWallPaperSetChoose_ViewBinding viewBinding;

  final ActivityWallPaperSetChoose target;

  WallpaperChooseThirdClickListener(ActivityWallPaperSetChoose_ViewBinding viewBinding,
      ActivityWallPaperSetChoose target) {
    this.viewBinding = viewBinding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onClick(view);
  }
}
