/*
 * Click handler that forwards a click to the compose activity's onSaveClicked with the clicked
 * view; it keeps no other state.
 */
package com.brinedor.lock.screen.theme.activity;

import android.view.View;

class AlbumsComposeOptionClickListener implements View.OnClickListener {
    final AlbumsComposeActivity composeActivity;

    AlbumsComposeOptionClickListener(final AlbumsComposeActivity activity) {
        this.composeActivity = activity;
    }

    @Override
    public void onClick(final View v) {
        this.composeActivity.onSaveClicked(v);
    }
}
