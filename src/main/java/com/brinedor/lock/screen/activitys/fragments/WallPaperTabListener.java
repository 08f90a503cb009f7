/*
 * Keeps WallPaperFragment's tabs, pager and adapter in step: selecting a tab moves the pager to
 * the same index, sets the adapter's category from categoryTags at that index and restyles the tab
 * text, while unselecting restores the plain style.
 */
package com.brinedor.lock.screen.activitys.fragments;

import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.widget.TextView;

import com.brinedor.lock.screen.R;

class WallPaperTabListener implements TabLayout.OnTabSelectedListener {
    final WallPaperFragment fragment;

    WallPaperTabListener( WallPaperFragment fragment ) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected( TabLayout.Tab tab ) {
        this.fragment.mViewPager.setCurrentItem( tab.getPosition() );
        // categoryTags must have an entry for every tab position, in tab order; a tab beyond its
        // length throws.
        this.fragment.adapter.setCurrentCategory( this.fragment.categoryTags[tab.getPosition()] );
        // Each tab needs a TextView as its custom view, or this cast fails.
        TextView textview = (TextView) tab.getCustomView();
        textview.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 14.0f );
        textview.setTextColor( ContextCompat.getColor( this.fragment.getActivity(), R.color.wallpaper_tab_selected_color ) );
    }

    @Override
    public void onTabUnselected( TabLayout.Tab tab ) {
        // Selected tabs use 14 dip text in the selected color; unselected ones drop back to 12 dip
        // in the unselected color.
        TextView textview = (TextView) tab.getCustomView();
        textview.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 12.0f );
        textview.setTextColor( ContextCompat.getColor( this.fragment.getActivity(), R.color.wallpaper_tab_unselected_color ) );
    }

    @Override
    public void onTabReselected( TabLayout.Tab tab ) {
    }
}
