/*
 * Click handler that the view binding installs on a theme thumbnail; DebouncingOnClickListener
 * drops rapid repeat clicks, and each accepted click calls the holder's onClickTheme.
 */
package com.brinedor.lock.screen.theme;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ThemeClickListener extends DebouncingOnClickListener {
    final AdapterTheme$ThemeViewHolder_ViewBinding binding;
    final AdapterTheme.ThemeViewHolder holder;
    
    ThemeClickListener(AdapterTheme$ThemeViewHolder_ViewBinding binding, AdapterTheme.ThemeViewHolder holder) {
        this.binding = binding;
        this.holder = holder;
    }

    @Override
    public void doClick(View view) {
        holder.onClickTheme();
    }
    
}
