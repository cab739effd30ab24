/*
 * One object serves a SlidingFinishView slide as both update and end listener. Each frame it sets
 * the content's translation to the animated value, and at the end it calls onSlidOut only when the
 * slide was meant to finish the page.
 */
package com.prinevio.xzy.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

class SlideAnimationListener extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
    final SlidingFinishView slidingView;
    final View content;
    final boolean finish;

    SlideAnimationListener(SlidingFinishView slidingView, View content, boolean finish) {
        this.slidingView = slidingView;
        this.content = content;
        this.finish = finish;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        content.setTranslationX((Float) animation.getAnimatedValue());
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (finish) {
            slidingView.onSlidOut();
        }
    }
}
