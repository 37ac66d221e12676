package com.ss.union.game.sdk.feedback.fragment;

import android.view.animation.Animation;

/**
 * Only the end of the animation is passed on, and it is passed with a null argument, so the inner
 * listener must not use that argument.
 */
class WrappedAnimationListener implements Animation.AnimationListener {
    final LGUserFeedbackFragment fragment;
    final Animation.AnimationListener listener;

    WrappedAnimationListener(LGUserFeedbackFragment fragment, Animation.AnimationListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        this.listener.onAnimationEnd(null);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }
}
