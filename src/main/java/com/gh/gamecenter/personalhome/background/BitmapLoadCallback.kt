/*
 * Adapts a DualCallback to an RxJava emitter: a decoded bitmap completes the Single, and any
 * second-channel call fails it whatever its Boolean value.
 */
package com.gh.gamecenter.personalhome.background

import android.graphics.Bitmap
import com.gh.common.util.DualCallback
import io.reactivex.SingleEmitter

class BitmapLoadCallback(private val emitter: SingleEmitter<Bitmap>) : DualCallback<Bitmap, Boolean> {
    override fun onFirst(first: Bitmap) {
        emitter.onSuccess(first)
    }

    override fun onSecond(second: Boolean) {
        emitter.onError(Throwable("获取bitmap失败"))
    }
}
