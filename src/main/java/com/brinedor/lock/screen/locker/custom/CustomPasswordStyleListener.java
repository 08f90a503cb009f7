/*
 * Forwards a tapped password style to the custom-password activity so it opens its photo selector,
 * and ignores null models.
 */
package com.brinedor.lock.screen.locker.custom;

class CustomPasswordStyleListener implements RowStyleClickListener {

    final SetCustomPasswordActivity activity;

    CustomPasswordStyleListener(SetCustomPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStyleClick(PasswordStyleModel model) {
        if (model != null) {
            this.activity.openPhotoSelector(model);
        }
    }
}
