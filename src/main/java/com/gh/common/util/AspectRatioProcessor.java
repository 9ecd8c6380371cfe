/*
 * A Fresco postprocessor that crops each decoded bitmap from its top edge to a width-to-height
 * ratio, keeping the full width.
 */
package com.gh.common.util;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.request.BasePostprocessor;

/**
 * fresco后处理：将图片裁剪为固定的比率
 */
public final class AspectRatioProcessor extends BasePostprocessor {

    private final float aspectRatio;

    public AspectRatioProcessor(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    @Override
    public CloseableReference<Bitmap> process(Bitmap sourceBitmap, PlatformBitmapFactory bitmapFactory) {
        int newWidth = sourceBitmap.getWidth();
        float oldHeight = sourceBitmap.getHeight();
        // Height is width divided by the ratio. A 1000 px width at 2.0 gives 500. At 1.0 it gives
        // 1000, which exceeds an 800 px source and is clamped to 800.
        int newHeight = (int) (newWidth / aspectRatio);
        int drawY = 0;
        if (newHeight > oldHeight) {
            drawY = 0;
            newHeight = (int) oldHeight;
        }

        // Copies the top rows, starting at y 0, into a new bitmap from the pipeline's factory.
        CloseableReference<Bitmap> bitmapRef = bitmapFactory.createBitmap(sourceBitmap, 0, drawY, newWidth, newHeight);

        // Returns a clone of the reference; bitmapRef itself is closed afterwards.
        try {
            return CloseableReference.cloneOrNull(bitmapRef);
        } finally {
            CloseableReference.closeSafely(bitmapRef);
        }
    }
}
