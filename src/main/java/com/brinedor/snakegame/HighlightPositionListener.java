package com.brinedor.snakegame;

import android.graphics.RectF;

import zhy.com.highlight.b_2;
import zhy.com.highlight.d_2;

class HighlightPositionListener implements d_2 {
    final ControlView view;

    HighlightPositionListener(ControlView view) {
        this.view = view;
    }

    /**
     * Puts margin a at the rect's bottom edge, e.g. top 100 plus height 40 gives 140; margin c
     * becomes 0.
     */
    @Override
    public void a(float left, float top, RectF rectF, b_2 margin) {
        margin.c = 0.0f;
        margin.a = rectF.top + rectF.height();
    }
}
