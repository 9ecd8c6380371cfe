/*
 * Attaches one shared listener to every AbstractDraweeController given to the view. Each
 * intermediate and final image then resets the view's aspect ratio to the image's width over
 * height. Only the final image notifies the LoadingCallback.
 */
package com.gh.common.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * A SimpleDraweeView whose aspect ratio follows the image it has loaded, so a wrap_content side
 * takes the size the image needs; the LoadingCallback is told once the image is set.
 */
public class WrapContentDraweeView extends SimpleDraweeView {

    public interface LoadingCallback {
        void loaded();
    }

    /**
     * May be null; it is read only when the final image is set, so setting it later still catches
     * a load that has not yet finished.
     */
    private LoadingCallback mLoadingCallback;

    /**
     * A single instance for the view's lifetime, so it can be removed from a controller as well as
     * added.
     */
    private final ControllerListener<ImageInfo> mListener = new BaseControllerListener<ImageInfo>() {
        @Override
        public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
            updateViewSize(imageInfo);
        }

        @Override
        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
            updateViewSize(imageInfo);
            if (mLoadingCallback != null) {
                mLoadingCallback.loaded();
            }
        }
    };

    public WrapContentDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public WrapContentDraweeView(Context context) {
        super(context);
    }

    public WrapContentDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapContentDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLoadingCallback(LoadingCallback loadingCallback) {
        mLoadingCallback = loadingCallback;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setController(DraweeController draweeController) {
        if (draweeController instanceof AbstractDraweeController) {
            AbstractDraweeController<?, ImageInfo> controller = (AbstractDraweeController<?, ImageInfo>) draweeController;
            // Removing first means passing the same controller again does not register the
            // listener twice. A controller that is not an AbstractDraweeController gets no
            // listener, so it gets no resizing and no callback.
            controller.removeControllerListener(mListener);
            controller.addControllerListener(mListener);
        }
        super.setController(draweeController);
    }

    private void updateViewSize(ImageInfo imageInfo) {
        // The height check avoids division by zero. For example, a 400x300 image gives an aspect
        // ratio of 1.333.
        if (imageInfo != null && imageInfo.getHeight() > 0) {
            setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
        }
    }
}
