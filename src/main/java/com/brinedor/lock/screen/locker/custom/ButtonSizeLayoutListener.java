/*
 * Resizes a button to a fixed 36 by 36 dp square, converting dp to pixels against the owning
 * activity, once the view tree has finished a global layout pass.
 */
package com.brinedor.lock.screen.locker.custom;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;

import com.welvolio.lockerboxlib.utils.PhoneCommonUtils;

class ButtonSizeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final PasswordPhotoSelectorActivity activity;
    final Button button;

    ButtonSizeLayoutListener(PasswordPhotoSelectorActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onGlobalLayout() {
        // Unregisters itself first so the resize runs only once, because setLayoutParams asks for
        // another layout pass, which would call back here again.
        this.button.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        if (this.button != null) {
            ViewGroup.LayoutParams params = this.button.getLayoutParams();
            if (params != null) {
                params.height = PhoneCommonUtils.dip2px(this.activity, 36.0f);
                params.width = PhoneCommonUtils.dip2px(this.activity, 36.0f);
                this.button.setLayoutParams(params);
            }
        }
    }
}
