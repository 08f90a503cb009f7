/*
 * Handles the PIN pad's cancel text by editing LockNumberView's fields directly: inputCount,
 * inputBuffer, the indicator dots and the cancel label.
 */
package com.brinedor.lock.screen.locker.custom;

import android.view.View;

import com.brinedor.lock.screen.R;

/**
 * The pad's cancel text: deletes the last digit while there is one, else cancels.
 */
class CancelClickHandler implements View.OnClickListener {
    final LockNumberView view;

    CancelClickHandler(LockNumberView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.inputCount > 0) {
            view.inputCount--;
            // The count drops first, so the substring keeps exactly the digits still counted;
            // "123" with count 3 becomes "12".
            view.inputBuffer = view.inputBuffer.substring(0, view.inputCount);
            view.indicatorView.clearIndicator(view.inputCount);
            if (view.inputCount == 0) {
                // At zero the label reads cancel again, and the next tap goes to
                // listener.onCancel.
                view.cancelView.setText(R.string.cance);
            }
        } else if (view.listener != null) {
            view.listener.onCancel();
        }
    }
}
