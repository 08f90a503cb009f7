/*
 * Sends clicks to ActivityWallPaperSetChoose.onClick with the clicked view, which tells the
 * buttons apart; the Butter Knife debouncing base drops quick repeat clicks.
 */
package com.brinedor.lock.screen.activitys;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WallpaperChooseClickListener extends DebouncingOnClickListener {
  final ActivityWallPaperSetChoose_ViewBinding viewBinding;

  final ActivityWallPaperSetChoose target;

  WallpaperChooseClickListener(ActivityWallPaperSetChoose_ViewBinding viewBinding,
      ActivityWallPaperSetChoose target) {
    this.viewBinding = viewBinding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onClick(view);
  }
}
