/*
 * Click handler that forwards any click on its view to the compose activity's onCancelClicked,
 * passing the clicked view along.
 */
package com.brinedor.lock.screen.theme.activity;

import android.view.View;

class AlbumsComposeClickListener implements View.OnClickListener {
    final AlbumsComposeActivity composeActivity;

    AlbumsComposeClickListener(final AlbumsComposeActivity activity) {
        this.composeActivity = activity;
    }

    @Override
    public void onClick(final View v) {
        this.composeActivity.onCancelClicked(v);
    }
}
