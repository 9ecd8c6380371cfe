/*
 * Shrinks an image file by decoding it, scaling it against settings-driven size limits and
 * re-encoding it into the app cache directory. compressImage decides whether to process at all,
 * picks PNG or JPEG output, gets the resized bitmap from decodeScaledBitmap and writes it at the
 * configured quality. When no non-empty new file results, it returns the input file instead.
 * getImageSettings supplies the limits from SettingsManager, or fixed defaults when none are
 * loaded.
 */
package com.gh.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import base.image.core.util.format.ImageFormatChecker;

import com.gh.common.settings.SettingsManager;
import com.gh.gamecenter.entity.SettingsEntity;
import com.fenrovio.assistant.HaloApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.text.StringsKt;

public final class ImageCompressor {
    public static final ImageCompressor INSTANCE = new ImageCompressor();

    private ImageCompressor() {
    }

    /**
     * Returns either imageFile unchanged or a new cache file; slientCompressGif set to true lets a
     * GIF source be re-encoded as JPEG rather than returned as is.
     */
    public final File compressImage(File imageFile, boolean slientCompressGif) {
        // 格式不为 2 且文件大小小于处理阈值的图片直接返回
        if (ImageFormatChecker.getFormat(imageFile) != 2
                && imageFile.length() < getImageSettings().getProcessLimitSize()) {
            return imageFile;
        }

        File cacheFile = createCacheFile();

        FileOutputStream fileOutputStream = null;

        File parentDir = cacheFile.getParentFile();
        if (!parentDir.exists()) {
            parentDir.mkdirs();
        }

        try {
            // 判断图源是 PNG 格式还是 JPG 格式
            BitmapFactory.Options imgType = new BitmapFactory.Options();
            imgType.inJustDecodeBounds = true;
            // A bounds-only decode fills outMimeType without allocating pixels.
            BitmapFactory.decodeFile(imageFile.getAbsolutePath(), imgType);

            Bitmap.CompressFormat format;
            if (StringsKt.p(imgType.outMimeType, "png", false, 2, null)) {
                format = Bitmap.CompressFormat.PNG;
            } else {
                // 图源为 GIF 且不要求压缩 GIF 时，保留原图
                if (StringsKt.p(imgType.outMimeType, "gif", false, 2, null) && !slientCompressGif) {
                    return imageFile;
                }

                format = Bitmap.CompressFormat.JPEG;
            }

            // 裁剪、压缩图像
            fileOutputStream = new FileOutputStream(cacheFile);
            Bitmap bitmap = decodeScaledBitmap(imageFile);
            bitmap.compress(format, getImageSettings().getQuality(), fileOutputStream);

            long newImageSize = cacheFile.length();

            // An empty output counts as failure, and the caller gets the original back.
            if (newImageSize == 0) {
                fileOutputStream.flush();
                fileOutputStream.close();
                return imageFile;
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Removes the partly written cache file before falling back to the original.
            if (cacheFile.exists()) {
                cacheFile.delete();
            }
            return imageFile;
        } finally {
            if (fileOutputStream != null) {
                try {
                    // Close errors are not swallowed: rethrow sends the IOException out of
                    // compressImage, replacing any return value already chosen.
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (IOException e) {
                    throw rethrow(e);
                }
            }
        }

        return cacheFile;
    }

    // 不经包装地抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Downsamples at decode time with an integer inSampleSize, then scales with a Matrix so the
     * chosen edge ends at getSize(). When both edges exceed the limit, a ratio above getRatio()
     * limits the short edge and any other ratio the long one: with limit 1280 and ratio 2,
     * 4000x3000 (ratio 1.33) limits the long edge, while 6000x1400 (ratio 4.29) limits the short
     * edge and ends near 5486x1280.
     */
    private final Bitmap decodeScaledBitmap(File imageFile) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);

        LimitLength limitLength = null;
        int inSampleSize = 1;

        final int longSize = Math.max(options.outHeight, options.outWidth);
        final int shortSize = Math.min(options.outHeight, options.outWidth);
        final float ratio = (float) longSize / (float) shortSize;

        // 长短边都超过限制尺寸时，按宽高比决定限制短边还是长边
        if (longSize > getImageSettings().getSize() && shortSize > getImageSettings().getSize()) {
            if (ratio > getImageSettings().getRatio()) {
                limitLength = LimitLength.LIMIT_SHORT;
                inSampleSize = shortSize / getImageSettings().getSize();
                if (inSampleSize == 0) {
                    inSampleSize = 1;
                }
            } else {
                limitLength = LimitLength.LIMIT_LONG;
                inSampleSize = longSize / getImageSettings().getSize();
                if (inSampleSize == 0) {
                    inSampleSize = 1;
                }
            }
        } else if (longSize > getImageSettings().getSize()
                && shortSize < getImageSettings().getSize()
                && ratio <= getImageSettings().getRatio()) {
            limitLength = LimitLength.LIMIT_LONG;
            inSampleSize = longSize / getImageSettings().getSize();
            if (inSampleSize == 0) {
                inSampleSize = 1;
            }
        }

        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        Bitmap scaledBitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);

        Matrix scaleMatrix = new Matrix();

        if (limitLength != null) {
            float scaleValue;
            if (limitLength== LimitLength.LIMIT_SHORT) {
                // Edges are re-read from the decoded bitmap because sampling has already shrunk
                // it.
                if (scaledBitmap.getWidth() > scaledBitmap.getHeight()){
                    scaleValue = (float) getImageSettings().getSize() / (float) scaledBitmap.getHeight();
                } else {
                    scaleValue = (float) getImageSettings().getSize() / (float) scaledBitmap.getWidth();
                }
            } else {
                if (scaledBitmap.getWidth() > scaledBitmap.getHeight()){
                    scaleValue = (float) getImageSettings().getSize() / (float) scaledBitmap.getWidth();
                } else {
                    scaleValue = (float) getImageSettings().getSize() / (float) scaledBitmap.getHeight();
                }
            }
            scaleMatrix.setScale(scaleValue, scaleValue);
            try {
                // If the scaled copy cannot be allocated, the sampled bitmap is returned unscaled.
                scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(),
                        scaledBitmap.getHeight(), scaleMatrix, true);
            } catch (OutOfMemoryError ignore) {
            }
        }

        return scaledBitmap;
    }

    private final File createCacheFile() {
        File imageFile;
        String dir = HaloApp.getInstance().getApplication().getCacheDir().getAbsolutePath();

        // Named by the current time in milliseconds with a .jpg suffix, even when PNG data is
        // written into it.
        String imageFilePath = dir + File.separator + System.currentTimeMillis() + ".jpg";

        imageFile = new File(imageFilePath);

        return imageFile;
    }

    private final SettingsEntity.Image getImageSettings() {
        SettingsEntity settingsEntity = SettingsManager.getSettings();
        if (settingsEntity != null && settingsEntity.getImage() != null) {
            return settingsEntity.getImage();
        }

        // Built afresh on each call when the settings or their image section are absent: 50 KB
        // threshold, 1280 px limit, ratio 2, quality 90.
        SettingsEntity.Image defaultSettings = new SettingsEntity.Image(0L, 0L, 0, 0, 0, null, 63, null);
        defaultSettings.setProcessLimitSize(50 * 1024L);
        defaultSettings.setSize(1280);
        defaultSettings.setRatio(2);
        defaultSettings.setQuality(90);
        return defaultSettings;
    }
}
