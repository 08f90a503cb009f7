/*
 * Opens the details screen for a theme picked in ThemeFragment, or logs the selection when no
 * theme info came with it.
 */
package com.brinedor.lock.screen.activitys.fragments;

import android.content.Intent;
import android.os.Bundle;

import com.brinedor.lock.screen.locker.pattern.ThemeInfo;
import com.brinedor.lock.screen.theme.ThemeSelectListener;
import com.brinedor.lock.screen.theme.activity.ThemeDetailsActivity;
import com.welvolio.lockerboxlib.utils.LogUtils;

class ThemeClickListener implements ThemeSelectListener {
    final ThemeFragment fragment;

    ThemeClickListener( ThemeFragment fragment ) {
        this.fragment = fragment;
    }

    @Override
    public void onThemeSelected( ThemeInfo themeInfo ) {
        if ( themeInfo != null ) {
            Intent intent = new Intent( this.fragment.getActivity(), ThemeDetailsActivity.class );
            // FLAG_ACTIVITY_NEW_TASK lets the start go through even if the context used is not an
            // activity task owner.
            intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
            Bundle bundle = new Bundle();
            // The details screen reads the theme back under the key "ThemeInfo", so the key must
            // match on both sides, and ThemeInfo must be Serializable for putSerializable.
            bundle.putSerializable( "ThemeInfo", themeInfo );
            intent.putExtras( bundle );
            this.fragment.getActivity()
                         .startActivity( intent );
        }
        else {
            // A null theme starts nothing; the log line shows the fragment's tag and the null
            // value.
            LogUtils.v( this.fragment.logTag, new StringBuilder().append( this.fragment.logTag )
                                                                 .append( "   onclick:info:" )
                                                                 .append( themeInfo )
                                                                 .toString() );
        }
    }
}
