/*
 * Controller listener for a drawee view that plays a tab animation: it keeps that view and the
 * view to restore afterwards, and when the final image is animated it attaches an
 * AnimationEndListener that swaps the two on stop.
 */
package com.gh.gamecenter.fragment;

import android.graphics.drawable.Animatable;
import android.view.View;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.imagepipeline.image.ImageInfo;

class ImageLoadListener extends BaseControllerListener<ImageInfo> {
    final SimpleDraweeView draweeView;
    final View fallbackView;

    ImageLoadListener(MainWrapperFragment fragment, SimpleDraweeView draweeView, View fallbackView) {
        this.draweeView = draweeView;
        this.fallbackView = fallbackView;
    }

    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
        super.onFinalImageSet(id, imageInfo, animatable);
        // A still image gives a null animatable, so no end listener is attached.
        if (animatable != null) {
            ((AnimatedDrawable2) animatable).setAnimationListener(new AnimationEndListener(this));
        }
    }
}
