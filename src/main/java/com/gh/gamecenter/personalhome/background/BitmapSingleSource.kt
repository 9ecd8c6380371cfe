/*
 * Turns ImageUtils.decodeBitmap for one url into a Single source, whose outcome is set entirely by
 * BitmapLoadCallback.
 */
package com.gh.gamecenter.personalhome.background

import android.graphics.Bitmap
import com.gh.common.util.ImageUtils
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class BitmapSingleSource<T>(private val url: String) : SingleOnSubscribe<Bitmap> {
    override fun subscribe(it: SingleEmitter<Bitmap>) {
        ImageUtils.decodeBitmap(url, BitmapLoadCallback(it))
    }
}
