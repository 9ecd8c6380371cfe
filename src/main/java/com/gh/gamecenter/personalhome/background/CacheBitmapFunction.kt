/*
 * Maps a decoded bitmap to a file in the app cache directory, named after the text following the
 * url's first slash, so "bg/a.jpg" becomes "a.jpg". A url with no slash is used whole.
 */
package com.gh.gamecenter.personalhome.background

import android.content.Context
import android.graphics.Bitmap
import com.gh.common.util.ImageFileUtils
import com.gh.gamecenter.entity.BackgroundImageEntity
import io.reactivex.functions.Function
import java.io.File

class CacheBitmapFunction<T, R>(private val entity: BackgroundImageEntity, private val context: Context) : Function<Bitmap, String> {
    override fun apply(it: Bitmap): String {
        val index = entity.url.indexOf("/") + 1
        val fileName = entity.url.substring(index)
        val path = context.cacheDir.absolutePath + File.separator + fileName
        val cacheRoot = context.cacheDir.canonicalPath + File.separator
        // Canonical paths resolve ".." segments, so a name that leads outside the cache directory
        // throws instead of writing.
        if (File(path).canonicalPath.startsWith(cacheRoot).not()) {
            throw IllegalArgumentException("Invalid image file name")
        }
        // An existing file is reused as it is, not overwritten.
        if (File(path).exists().not()) {
            ImageFileUtils.saveBitmap(it, path)
        }
        return path
    }
}
