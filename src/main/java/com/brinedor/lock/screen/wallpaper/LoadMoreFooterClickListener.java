/*
 * Forwards a click on the load-more footer to the footer's retry listener, passing the footer
 * itself; a click does nothing while no listener is set.
 */
package com.brinedor.lock.screen.wallpaper;

import android.view.View;

class LoadMoreFooterClickListener implements android.view.View.OnClickListener {
    final LoadMoreFooterView footer;

    LoadMoreFooterClickListener(LoadMoreFooterView footer) {
        this.footer = footer;
    }

    @Override
    public void onClick(View v) {
        if (footer.retryListener != null) {
            footer.retryListener.onFooterClick(footer);
        }
    }
}
