package com.brinedor.lock.screen.activitys;

class ShowWallpaperAnimationTask implements Runnable {
  final ActivityWallpaperItem target;

  ShowWallpaperAnimationTask(ActivityWallpaperItem target) {
    this.target = target;
  }

  @Override
  public void run() {
    // Starts the bottom animator and reverses topLayoutAnimator together.
    target.showActionAnimator.start();
    target.topLayoutAnimator.reverse();
  }
}
