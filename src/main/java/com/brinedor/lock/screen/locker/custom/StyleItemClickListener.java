/*
 * Turns a click on a style item view into a style selection that carries the view's current model;
 * clicks are dropped while the item view has no listener.
 */
package com.brinedor.lock.screen.locker.custom;

import android.view.View;

class StyleItemClickListener implements View.OnClickListener {

    final PasswordStyleItemView itemView;

    StyleItemClickListener(PasswordStyleItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {

        if (itemView.itemListener != null) {
            PasswordStyleModel model = itemView.getModel();
            itemView.itemListener.onStyleSelected(model);
        }
    }

}
