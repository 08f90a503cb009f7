package com.brinedor.snakegame;

import zhy.com.highlight.c_2;

class HighlightDismissListener implements c_2 {
    final ControlView view;

    HighlightDismissListener(ControlView view) {
        this.view = view;
    }

    /**
     * Does nothing; dismissing the highlight has no effect on the game view.
     */
    @Override
    public void a() {

    }
}
