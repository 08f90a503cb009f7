/*
 * Turns a tap on a bubble's root layout into an onModelClick call with the bubble's current model.
 * The model is read at tap time, so a rebound bubble reports its new app.
 */
package com.brinedor.lock.screen.quickstart;

import android.view.View;

class BubbleClickListener implements View.OnClickListener {
    final BubbleView bubble;

    BubbleClickListener(BubbleView bubbleView) {
        this.bubble = bubbleView;
    }

    @Override
    public void onClick(View v) {
        if (bubble.clickListener != null) {
            bubble.clickListener.onModelClick(bubble.model);
        }
    }
}
