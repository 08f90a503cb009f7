/*
 * Passes each click that gets through the debouncing base class to PasswordFragment.onClick, with
 * the clicked view, so the fragment decides what that view does; the stored binding is not read
 * here.
 */
package com.brinedor.lock.screen.activitys.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PasswordClickListener7 extends DebouncingOnClickListener {
    final PasswordFragment_ViewBinding binding;
    final PasswordFragment           fragment;

    PasswordClickListener7( PasswordFragment_ViewBinding binding, PasswordFragment fragment ) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick( View p ) {
        this.fragment.onClick( p );
    }
}
