/*
 * Callback that BubbleView fires, through BubbleClickListener, with its AppInfo when its root
 * layout is tapped.
 */
package com.brinedor.lock.screen.quickstart;

public interface OnModelClickListener {
    void onModelClick(AppInfo model);
}
