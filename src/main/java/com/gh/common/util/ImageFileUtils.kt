/*
 * Loads, reshapes and writes local images with BitmapFactory, Canvas, MediaMetadataRetriever and
 * Bitmap.compress, and keeps no state between calls. Second names such as decodeSampledBitmap and
 * compressBitmap only forward to the main methods. Methods that take a path give null or false for
 * a null path or an unusable file rather than throwing.
 */
package com.gh.common.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * Bitmap helpers for local images: sampled decoding, scaling down to a size, alpha and blur for
 * backgrounds, drawable and video-frame conversion, and saving.
 */
object ImageFileUtils {

    /** Decodes the file at about the given size (power-of-two sampling); null if it cannot be read. */
    @JvmStatic
    fun decodeFileSampled(path: String?, reqWidth: Int, reqHeight: Int): Bitmap? {
        if (path == null) return null
        val options = BitmapFactory.Options()
        // This first pass only reads the image size into outWidth and outHeight. An unreadable
        // file leaves both at -1, so the loop below never runs and the second decode returns null.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        var sampleSize = 1
        if (reqWidth > 0 && reqHeight > 0) {
            // Doubles the sample size while halving once more still leaves both sides at least the
            // request. For example, 4000x3000 asked for 1000x700 goes 1, 2, 4 and stops before 8
            // (500 < 1000), decoding about 1000x750. A zero or negative request decodes at full
            // size.
            while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
                sampleSize *= 2
            }
        }
        options.inJustDecodeBounds = false
        options.inSampleSize = sampleSize
        return BitmapFactory.decodeFile(path, options)
    }

    @JvmStatic
    fun decodeSampledBitmap(path: String?, reqWidth: Int, reqHeight: Int): Bitmap? = decodeFileSampled(path, reqWidth, reqHeight)

    @JvmStatic
    fun decodeBitmapFromPath(path: String?, config: Bitmap.Config): Bitmap? {
        if (path == null) return null
        val options = BitmapFactory.Options()
        options.inPreferredConfig = config
        return BitmapFactory.decodeFile(path, options)
    }

    /** A copy of the bitmap drawn at the given opacity in percent (0 transparent, 100 opaque). */
    @JvmStatic
    fun applyAlpha(source: Bitmap, config: Bitmap.Config, alphaPercent: Int): Bitmap {
        val result = Bitmap.createBitmap(source.width, source.height, config)
        val paint = Paint()
        // Percent becomes the paint's 0..255 alpha by integer division, so 50 gives 127. Values
        // outside 0..100 are clamped first, so 150 gives 255.
        paint.alpha = (alphaPercent.coerceIn(0, 100) * 255 / 100)
        Canvas(result).drawBitmap(source, 0f, 0f, paint)
        return result
    }

    /** A blurred copy of the bitmap (box blur, radius in pixels, three passes). */
    @JvmStatic
    fun blurBitmap(context: Context, source: Bitmap, radius: Int): Bitmap {
        // The copy is mutable ARGB_8888, so setPixels can write into it while the source stays as
        // it was. A radius below 1 returns this copy unblurred.
        val bitmap = source.copy(Bitmap.Config.ARGB_8888, true)
        if (radius < 1) return bitmap
        val w = bitmap.width
        val h = bitmap.height
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        val buffer = IntArray(w * h)
        // Each round blurs rows from pixels into buffer, then columns from buffer back into
        // pixels, so the result always ends in pixels. Three box-blur rounds come close to a
        // Gaussian blur.
        repeat(3) {
            boxBlur(pixels, buffer, w, h, radius, true)
            boxBlur(buffer, pixels, w, h, radius, false)
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
        return bitmap
    }

    /**
     * Truncates the radius, so 2.9 blurs with 2, and anything below 1 returns an unblurred copy.
     */
    @JvmStatic
    fun blurBitmap(context: Context, source: Bitmap, radius: Float): Bitmap = blurBitmap(context, source, radius.toInt())

    /**
     * One pass along rows or columns. Each output is the per-channel mean of the 2r+1 neighbours,
     * kept as running sums that drop one pixel and add one per step. Positions past an edge repeat
     * the edge pixel.
     */
    private fun boxBlur(src: IntArray, dst: IntArray, w: Int, h: Int, r: Int, horizontal: Boolean) {
        val outer = if (horizontal) h else w
        val inner = if (horizontal) w else h
        for (o in 0 until outer) {
            var a = 0L; var red = 0L; var g = 0L; var b = 0L
            fun index(i: Int) = if (horizontal) o * w + i else i * w + o
            for (i in -r..r) {
                val p = src[index(i.coerceIn(0, inner - 1))]
                a += p ushr 24; red += (p shr 16) and 0xff; g += (p shr 8) and 0xff; b += p and 0xff
            }
            val count = 2 * r + 1
            for (i in 0 until inner) {
                dst[index(i)] = ((a / count).toInt() shl 24) or ((red / count).toInt() shl 16) or
                        ((g / count).toInt() shl 8) or (b / count).toInt()
                val out = src[index((i - r).coerceIn(0, inner - 1))]
                val inn = src[index((i + r + 1).coerceIn(0, inner - 1))]
                a += (inn ushr 24) - (out ushr 24)
                red += ((inn shr 16) and 0xff) - ((out shr 16) and 0xff)
                g += ((inn shr 8) and 0xff) - ((out shr 8) and 0xff)
                b += (inn and 0xff) - (out and 0xff)
            }
        }
    }

    /** The bitmap scaled down until its JPEG encoding is at most maxKb kilobytes. */
    @JvmStatic
    fun compressToSize(bitmap: Bitmap, maxKb: Int): Bitmap {
        var result = bitmap
        // Each round halves both sides and re-encodes as JPEG at quality 100. It stops when the
        // bytes fit in maxKb * 1024 (a Long) or a side reaches 1. A bitmap that already fits comes
        // back as the same object.
        while (jpegSize(result) > maxKb * 1024L && result.width > 1 && result.height > 1) {
            result = Bitmap.createScaledBitmap(result, result.width / 2, result.height / 2, true)
        }
        return result
    }

    @JvmStatic
    fun compressBitmap(bitmap: Bitmap, maxKb: Int): Bitmap = compressToSize(bitmap, maxKb)

    private fun jpegSize(bitmap: Bitmap): Long {
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
        return out.size().toLong()
    }

    /** The drawable drawn into a bitmap; with useIntrinsic the drawable's own size, else 1x1 at least. */
    @JvmStatic
    fun drawableToBitmap(drawable: Drawable, useIntrinsic: Boolean): Bitmap {
        // Returns the drawable's own bitmap, not a copy, so any change to the result shows in the
        // drawable.
        if (drawable is BitmapDrawable && drawable.bitmap != null) return drawable.bitmap
        val width = if (useIntrinsic && drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 1
        val height = if (useIntrinsic && drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 1
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    @JvmStatic
    fun getBitmapFromDrawable(drawable: Drawable, useIntrinsic: Boolean): Bitmap = drawableToBitmap(drawable, useIntrinsic)

    /** The first frame of the local video; null if it cannot be read. */
    @JvmStatic
    fun getVideoThumbnail(path: String?): Bitmap? {
        if (path == null) return null
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            retriever.frameAtTime
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            // Release runs on both paths, and its own failure is swallowed, so the frame, or null
            // after a failed setDataSource, is still returned.
            try {
                retriever.release()
            } catch (ignore: Exception) {
            }
        }
    }

    /** Writes the bitmap to path (WEBP for .webp, PNG for .png, else JPEG); false when it fails. */
    @JvmStatic
    fun saveBitmap(bitmap: Bitmap?, path: String): Boolean {
        if (bitmap == null) return false
        val file = File(path)
        file.parentFile?.mkdirs()
        val format = when {
            path.endsWith(".webp", true) -> Bitmap.CompressFormat.WEBP
            path.endsWith(".png", true) -> Bitmap.CompressFormat.PNG
            else -> Bitmap.CompressFormat.JPEG
        }
        return try {
            // use closes the stream even on failure. The result is compress's own flag, and an
            // exception such as an unwritable path gives false.
            FileOutputStream(file).use { bitmap.compress(format, 100, it) }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
