/*
 * Touch handler that hides the compose activity's mask layout on any touch event and returns true,
 * consuming the event so the touched view does no further handling of it.
 */
package com.brinedor.lock.screen.theme.activity;

import android.view.MotionEvent;
import android.view.View;

class HideOnTouchListener implements View.OnTouchListener {

    final AlbumsComposeActivity composeActivity;
    HideOnTouchListener(final AlbumsComposeActivity activity) {
        this.composeActivity = activity;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        composeActivity.maskLayout.setVisibility(View.INVISIBLE);
        return true;
    }
}
