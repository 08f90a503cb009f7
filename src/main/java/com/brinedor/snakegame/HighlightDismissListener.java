/*
 * HighLight click callback whose onClick does nothing; it keeps the ControlView it is given but
 * never uses it.
 */
package com.brinedor.snakegame;

import zhy.com.highlight.HighLight;

class HighlightDismissListener implements HighLight.OnClickCallback {
    final ControlView view;

    HighlightDismissListener(ControlView view) {
        this.view = view;
    }

    @Override
    public void onClick() {

    }
}
