/*
 * Compresses an image into a new file in the app cache. It first decides whether compressing is
 * needed, picks PNG or JPEG from the decoded MIME type, downscales through decodeScaledBitmap and
 * encodes with the configured quality. Any exception, or an empty output, returns the original
 * file. Limits come from the server settings, or from the defaults in getImageConfig when those
 * are absent.
 */
package com.gh.common.util

import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat
import android.graphics.BitmapFactory
import android.graphics.Matrix
import com.gh.common.constant.Config
import com.gh.gamecenter.entity.SettingsEntity
import com.github.piasy.biv.metadata.ImageInfoExtractor
import com.fenrovio.assistant.HaloApp
import java.io.File
import java.io.FileOutputStream

object CompressImageUtils {

    /**
     * 压缩图片，无需压缩或压缩失败时返回原图
     */
    @Throws(Exception::class)
    fun compressImage(imageFile: File, compressGif: Boolean): File {
        val imageType = ImageInfoExtractor.getImageType(imageFile)
        // Files whose type is not 2 and that are below processLimitSize are returned as they are;
        // with the defaults that limit is 50 * 1024 = 51200 bytes. Type 2 files are always
        // processed.
        if (imageType != 2 && imageFile.length() < getImageConfig().processLimitSize) return imageFile

        val compressFormat: CompressFormat

        //创建输出文件
        val outFile = createCacheFile()
        if (!outFile.parentFile.exists()) {
            outFile.parentFile.mkdirs()
        }

        var fos: FileOutputStream? = null

        var fileSize: Long = -1
        try {
            val options = BitmapFactory.Options()
            // A bounds-only decode fills outMimeType without allocating pixels. If the file can't
            // be decoded, outMimeType is null and the contains call below throws, which the catch
            // turns into returning the original file.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(imageFile.absolutePath, options)

            compressFormat = when {
                options.outMimeType.contains("png") -> CompressFormat.PNG
                options.outMimeType.contains("gif") -> {
                    if (!compressGif)
                        // This return happens before the stream is opened, so no output file is
                        // written. The finally block still runs, with fos null.
                        return imageFile
                    CompressFormat.JPEG
                }
                else -> CompressFormat.JPEG
            }

            // The output name always ends in .jpg, even when the format chosen is PNG.
            fos = FileOutputStream(outFile)

            //开始压缩
            decodeScaledBitmap(imageFile).compress(compressFormat, getImageConfig().quality, fos)
            fileSize = outFile.length()
        } catch (e: Exception) {
            e.printStackTrace()
            if (outFile.exists()) {
                outFile.delete()
            }

            //压缩出错一律返回原图
            return imageFile
        } finally {
            fos?.run {
                flush()
                close()
            }
        }

        // A zero-length output means nothing was written, so the original file is kept.
        return if (fileSize == 0L) {
            imageFile
        } else {
            outFile
        }
    }

    private fun createCacheFile(): File {
        return File(HaloApp.getInstance().application.cacheDir.absolutePath + File.separator + System.currentTimeMillis() + ".jpg")
    }

    private fun decodeScaledBitmap(file: File): Bitmap {
        val options = BitmapFactory.Options()
        var compressType: CompressType? = null
        var sampleSize = 1

        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(file.absolutePath, options)

        val height = options.outHeight
        val width = options.outWidth
        //拿到原图中的最短边和最长边
        val max = Math.max(height, width)
        val min = Math.min(height, width)
        val shortLongRatio = max.toFloat() / min.toFloat()

        val imageSize = getImageConfig().size

        // With the defaults (size 1280, ratio 2), a 4000x3000 image has a ratio of 1.33 and takes
        // LIMIT_LONG with sampleSize 4000/1280 = 3. The decoder rounds that down to 2, so it
        // decodes 2000x1500, which is then scaled by 1280/2000 to 1280x960.
        if (max > imageSize && min > imageSize) {
            if (shortLongRatio > getImageConfig().ratio) {
                // For 1500x4000 the ratio is 2.67, above 2, so LIMIT_SHORT applies with sampleSize
                // 1500/1280 = 1. The short side is then scaled by 1280/1500, giving 1280x3413.
                sampleSize = min / imageSize
                if (sampleSize == 0) {
                    sampleSize = 1
                }
                compressType = CompressType.LIMIT_SHORT
            } else {
                sampleSize = max / imageSize
                if (sampleSize == 0) {
                    sampleSize = 1
                }

                compressType = CompressType.LIMIT_LONG
            }
        } else if (max > imageSize && min < imageSize) {
            if (shortLongRatio <= getImageConfig().ratio) {
                sampleSize = max / imageSize
                if (sampleSize == 0) {
                    sampleSize = 1
                }
                compressType = CompressType.LIMIT_LONG
            }
        }

        options.inSampleSize = sampleSize
        options.inJustDecodeBounds = false
        var bitmap = BitmapFactory.decodeFile(file.absolutePath, options)

        val matrix = Matrix()
        compressType?.also {
            val scale: Float
            // The scale comes from the sampled bitmap's actual dimensions, since inSampleSize has
            // already shrunk it by a power of two.
            scale = if (it == CompressType.LIMIT_SHORT) {
                if (bitmap.width > bitmap.height) {
                    imageSize.toFloat() / bitmap.height
                } else {
                    imageSize.toFloat() / bitmap.width
                }
            } else {
                if (bitmap.width > bitmap.height) {
                    imageSize.toFloat() / bitmap.width
                } else {
                    imageSize.toFloat() / bitmap.height
                }
            }
            matrix.setScale(scale, scale)
            try {
                // If scaling runs out of memory, the sampled but unscaled bitmap is returned
                // instead.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            } catch (e: OutOfMemoryError) {

            }

        }

        return bitmap
    }

    private fun getImageConfig(): SettingsEntity.Image {
        // These defaults apply whenever the settings or their image section are null.
        return Config.getSettings2()?.image ?: SettingsEntity.Image().apply {
            processLimitSize = 50 * 1024L
            size = 1280
            ratio = 2
            quality = 90
        }
    }

}
