/*
 * One-shot layout callback that resizes a photo selector button to 36 by 36 dp, converted to
 * pixels, after the first global layout pass.
 */
package com.brinedor.lock.screen.theme.activity;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;

import com.welvolio.lockerboxlib.utils.PhoneCommonUtils;

class SquareButtonLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final AlbumsPhotoSelectorActivity activity;
    final Button button;

    SquareButtonLayoutListener(final AlbumsPhotoSelectorActivity activity, final Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onGlobalLayout() {
        // Unregistered first, so the relayout caused by setLayoutParams does not run this callback
        // again.
        button.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        if (this.button != null) {
            ViewGroup.LayoutParams layoutParams = this.button.getLayoutParams();
            // Without layout params nothing is resized, and the listener stays removed.
            if (layoutParams != null) {
                layoutParams.height = PhoneCommonUtils.dip2px(this.activity, 36.0F);
                layoutParams.width = PhoneCommonUtils.dip2px(this.activity, 36.0F);
                this.button.setLayoutParams(layoutParams);
            }
        }
    }
}
