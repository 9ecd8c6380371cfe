/*
 * Forwards drawable-to-bitmap conversion and bitmap saving to ImageFileUtils unchanged.
 */
package com.gh.common.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Bitmap conversions under the name some screens use (see {@link ImageFileUtils}).
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    public static Bitmap drawableToBitmap(Drawable drawable, boolean useIntrinsic) {
        return ImageFileUtils.drawableToBitmap(drawable, useIntrinsic);
    }

    public static boolean saveBitmap(Bitmap bitmap, String path) {
        // Returns ImageFileUtils' boolean as is.
        return ImageFileUtils.saveBitmap(bitmap, path);
    }
}
