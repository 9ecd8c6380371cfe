/*
 * Saves a bitmap to the path given at construction and returns that same path, as an RxJava map
 * step.
 */
package com.gh.gamecenter.personalhome.background

import android.graphics.Bitmap
import com.gh.common.util.BitmapUtils
import io.reactivex.functions.Function

internal class BackgroundPreviewFragmentSavePictureClosure2(private val path: String) : Function<Bitmap, String> {

    override fun apply(bitmap: Bitmap): String {
        BitmapUtils.saveBitmap(bitmap, path)
        return path
    }
}
