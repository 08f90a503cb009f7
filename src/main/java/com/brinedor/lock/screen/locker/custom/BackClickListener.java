package com.brinedor.lock.screen.locker.custom;

import android.view.View;

/**
 * The pattern screen's back key: tells the listener the input was cancelled.
 */
class BackClickListener implements View.OnClickListener {
    final LockPatternTotalView view;

    BackClickListener(LockPatternTotalView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.patternListenerHolder != null) {
            view.patternListenerHolder.onCancel();
        }
    }
}
