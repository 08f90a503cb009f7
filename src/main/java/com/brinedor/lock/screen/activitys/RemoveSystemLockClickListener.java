package com.brinedor.lock.screen.activitys;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The debouncing base class drops a rapid repeat tap before it reaches onClickRemoveSystemLock.
 */
class RemoveSystemLockClickListener extends DebouncingOnClickListener {
  final ActivitySetting_ViewBinding viewBinding;

  final ActivitySetting target;

  RemoveSystemLockClickListener(ActivitySetting_ViewBinding viewBinding,
      ActivitySetting target) {
    this.viewBinding = viewBinding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onClickRemoveSystemLock();
  }
}
