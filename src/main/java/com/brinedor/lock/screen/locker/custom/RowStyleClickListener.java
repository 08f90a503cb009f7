/*
 * Receives the style model whose item was tapped in a style grid.
 */
package com.brinedor.lock.screen.locker.custom;

public interface RowStyleClickListener {

    void onStyleClick(PasswordStyleModel model);
}
