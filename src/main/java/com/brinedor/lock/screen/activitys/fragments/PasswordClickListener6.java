/*
 * Calls PasswordFragment.onClick for clicks on its bound password view. The debouncing base class
 * ignores clicks that arrive before its posted re-enable runs.
 */
package com.brinedor.lock.screen.activitys.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PasswordClickListener6 extends DebouncingOnClickListener {
  final PasswordFragment_ViewBinding binding;

  final PasswordFragment fragment;

  PasswordClickListener6(PasswordFragment_ViewBinding binding, PasswordFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
