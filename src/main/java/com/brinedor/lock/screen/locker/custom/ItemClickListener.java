package com.brinedor.lock.screen.locker.custom;

/**
 * Told by LockNumberButtonView which key of the pad was tapped.
 */
public interface ItemClickListener {

    void onItemClick(LockNumberButton button);
}
