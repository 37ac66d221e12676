/*
 * Forwards only the end of an animation to the wrapped listener and drops start and repeat. It
 * passes null instead of the animation, so the wrapped listener's onAnimationEnd must not use its
 * argument.
 */
package com.ss.union.game.sdk.feedback.fragment;

import android.view.animation.Animation;

class WrappedAnimationListener implements Animation.AnimationListener {
    final Animation.AnimationListener listener;

    WrappedAnimationListener(Animation.AnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.listener.onAnimationEnd(null);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
