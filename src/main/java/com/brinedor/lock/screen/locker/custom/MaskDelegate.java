/*
 * Callback that an ImageItemView invokes, passing itself, when its center image is clicked.
 */
package com.brinedor.lock.screen.locker.custom;

public interface MaskDelegate {

    void onMaskAttached(ImageItemView selectedMask);

}
