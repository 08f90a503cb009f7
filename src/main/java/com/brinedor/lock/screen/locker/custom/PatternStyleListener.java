/*
 * Stores a tapped style as the activity's selected style and applies it as the pattern style; null
 * models are ignored.
 */
package com.brinedor.lock.screen.locker.custom;

class PatternStyleListener implements RowStyleClickListener {

    final SetPasswordActivity activity;

    PatternStyleListener(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStyleClick(PasswordStyleModel model) {
        if (model != null) {
            this.activity.selectedStyle = null;
            this.activity.selectedStyle = model;

            this.activity.applyPatternStyle(model);
        }
    }
}
