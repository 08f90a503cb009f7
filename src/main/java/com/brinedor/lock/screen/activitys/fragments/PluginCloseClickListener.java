/*
 * Sends each click that gets past the debouncing base class to PluginFragment.onClickCloseImg; the
 * clicked view and the stored binding are not used.
 */
package com.brinedor.lock.screen.activitys.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PluginCloseClickListener extends DebouncingOnClickListener {
    final PluginFragment_ViewBinding binding;
    final PluginFragment             fragment;

    PluginCloseClickListener( PluginFragment_ViewBinding binding, PluginFragment fragment ) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick( View p ) {
        this.fragment.onClickCloseImg();
    }
}
