package com.brinedor.lock.screen.activitys;

class ShowWallpaperAnimationTask implements Runnable {
  final ActivityWallpaperItem target;

  ShowWallpaperAnimationTask(ActivityWallpaperItem target) {
    this.target = target;
  }

  @Override
  public void run() {
    // Starts the bottom animator and reverses reverseAnimator together.
    target.bottomAnimator.start();
    target.reverseAnimator.reverse();
  }
}
