package com.brinedor.lock.screen.plugin.recycleviewhelper;

/**
 * A ViewHolder that ItemTouchHelperCallback tells when a drag on it starts and ends.
 */
public interface DraggableItem {

    void onItemSelected();

    void onItemCleared();
}
