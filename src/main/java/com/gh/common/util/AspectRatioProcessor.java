package com.gh.common.util;

import android.graphics.Bitmap;

import g.f.j.b.f_2;

/**
 * fresco后处理：将图片裁剪为固定的比率
 */
public final class AspectRatioProcessor extends com.facebook.imagepipeline.request.a {

    private final float aspectRatio;

    public AspectRatioProcessor(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    @Override
    public com.facebook.common.references.a<Bitmap> b(Bitmap sourceBitmap, f_2 bitmapFactory) {
        int newWidth = sourceBitmap.getWidth();
        float oldHeight = sourceBitmap.getHeight();
        int newHeight = (int) (newWidth / aspectRatio);
        int drawY = 0;
        if (newHeight > oldHeight) {
            drawY = 0;
            newHeight = (int) oldHeight;
        }

        com.facebook.common.references.a<Bitmap> bitmapRef = bitmapFactory.g(sourceBitmap, 0, drawY, newWidth, newHeight);

        // Returns a clone of the reference; bitmapRef itself is not closed here.
        return com.facebook.common.references.a.r(bitmapRef);
    }
}
