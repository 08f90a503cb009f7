/*
 * Handler callback for WallPaperFragment that hides the wallpaper loading view when a message with
 * what equal to 1 arrives and ignores other codes.
 */
package com.brinedor.lock.screen.activitys.fragments;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class WallPaperLoadingHandler implements Handler.Callback {
    final WallPaperFragment fragment;

    WallPaperLoadingHandler( WallPaperFragment fragment ) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage( Message msg ) {
        if ( msg.what == 1 ) {
            this.fragment.mWallPaperLoadingView.setVisibility( View.GONE );
        }
        // Returning false leaves the message for the Handler's own handleMessage as well.
        return false;
    }
}
