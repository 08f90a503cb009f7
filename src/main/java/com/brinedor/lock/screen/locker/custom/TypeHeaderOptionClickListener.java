/*
 * Dispatches clicks from the password type header by view id. Three ids toggle header settings
 * directly, and three pass a type choice to the header's callback. Any other id is ignored.
 */
package com.brinedor.lock.screen.locker.custom;

import android.view.View;

import com.brinedor.lock.screen.R;

public class TypeHeaderOptionClickListener implements View.OnClickListener {

    final PasswordTypeHeaderView header;

    public TypeHeaderOptionClickListener(PasswordTypeHeaderView header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vibration_layout:
                this.header.toggleVibration();
                break;

            case R.id.explorsion_layout:
                this.header.toggleExplosion();
                break;

            case R.id.fingerprint_layout:
                this.header.toggleFingerprint();
                break;

            case R.id.setting_number_layout:
                // Type choices are dropped while the header has no callback set.
                if (this.header.headerClickCallback != null) {
                    this.header.headerClickCallback.onNumberSelected();
                }
                break;

            case R.id.setting_pattern_layout:
                if (this.header.headerClickCallback != null) {
                    this.header.headerClickCallback.onPatternSelected();
                }
                break;

            // The none layout calls onFingerprintSelected, which in the set-password handler
            // clears the password type.
            case R.id.setting_none_layout:
                if (this.header.headerClickCallback != null) {
                    this.header.headerClickCallback.onFingerprintSelected();
                }
                break;

            default:
                break;
        }
    }
}
