/*
 * When the animated drawable it is attached to stops, hides the drawee view held by the
 * ImageLoadListener it was built with and shows that listener's fallback view, skipping the
 * fallback when it is null.
 */
package com.gh.gamecenter.fragment;

import android.view.View;

import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.BaseAnimationListener;

class AnimationEndListener extends BaseAnimationListener {
    final ImageLoadListener imageLoadListener;

    AnimationEndListener(ImageLoadListener imageLoadListener) {
        this.imageLoadListener = imageLoadListener;
    }

    @Override
    public void onAnimationStop(AnimatedDrawable2 animatable) {
        super.onAnimationStop(animatable);
        this.imageLoadListener.draweeView.setVisibility(View.GONE);
        if (this.imageLoadListener.fallbackView != null) {
            this.imageLoadListener.fallbackView.setVisibility(View.VISIBLE);
        }
    }
}
