/*
 * Callback for a footer tap; the category view answers by asking for the next page.
 */
package com.brinedor.lock.screen.wallpaper;

public interface OnFooterClickListener {
    void onFooterClick(LoadMoreFooterView v);
}
