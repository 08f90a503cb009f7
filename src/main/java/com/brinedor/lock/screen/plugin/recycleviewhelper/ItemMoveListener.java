/*
 * Receives drag moves and swipe removals from ItemTouchHelperCallback, given as adapter positions.
 */
package com.brinedor.lock.screen.plugin.recycleviewhelper;

public interface ItemMoveListener {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemRemove(int position);
}
