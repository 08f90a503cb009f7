/*
 * An Animation listener that acts only at the end, when it hides the view it was built with; the
 * start and repeat callbacks do nothing.
 */
package com.brinedor.lock.screen.theme.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the faded view once its fade-out animation has ended.
 */
class FadeOutAnimationListener implements Animation.AnimationListener {
    final AlbumsComposeFragement fragment;
    final View view;

    FadeOutAnimationListener(final AlbumsComposeFragement fragment, final View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE keeps the view's place in the layout, so its siblings do not move when it
        // disappears.
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
