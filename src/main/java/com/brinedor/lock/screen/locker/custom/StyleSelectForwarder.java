/*
 * Passes a selected style from an item view to the adapter's row click listener, reading it at
 * call time and skipping it while null.
 */
package com.brinedor.lock.screen.locker.custom;

class StyleSelectForwarder implements StyleSelectListener {

    final PasswordStyleGridAdapter adapter;

    StyleSelectForwarder(PasswordStyleGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onStyleSelected(PasswordStyleModel model) {

        if (adapter.styleClickListener != null) {
            adapter.styleClickListener.onStyleClick(model);
        }
    }
}
