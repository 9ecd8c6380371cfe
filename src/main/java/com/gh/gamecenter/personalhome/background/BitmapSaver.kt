/*
 * Writes a bitmap to the fixed path given at construction and returns that path, as an Rx map
 * step.
 */
package com.gh.gamecenter.personalhome.background

import android.graphics.Bitmap
import com.gh.common.util.ImageFileUtils
import io.reactivex.functions.Function

class BitmapSaver<T, R>(private val path: String) : Function<Bitmap, String> {
    override fun apply(it: Bitmap): String {
        ImageFileUtils.saveBitmap(it, path)
        return path
    }
}
