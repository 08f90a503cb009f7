package com.brinedor.snakegame;

import android.graphics.RectF;

import zhy.com.highlight.HighLight;

class HighlightPositionListener implements HighLight.OnPosCallback {
    final ControlView view;

    HighlightPositionListener(ControlView view) {
        this.view = view;
    }

    /**
     * Puts the top margin at the rect's bottom edge, e.g. top 100 plus height 40 gives 140; the
     * right margin becomes 0.
     */
    @Override
    public void getPos(float left, float top, RectF rectF, HighLight.MarginInfo margin) {
        margin.rightMargin = 0.0f;
        margin.topMargin = rectF.top + rectF.height();
    }
}
