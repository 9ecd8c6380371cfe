/*
 * Passes upload outcomes to a Single: success emits the returned image path, failure emits the
 * error, and progress reports are ignored.
 */
package com.gh.gamecenter.personalhome.background

import com.gh.common.util.UploadImageUtils
import io.reactivex.SingleEmitter

class UploadImageListener(private val emitter: SingleEmitter<String>) : UploadImageUtils.OnUploadImageListener {

    override fun onSuccess(imgPath: String) {
        emitter.onSuccess(imgPath)
    }

    override fun onFailure(error: Throwable) {
        emitter.onError(error)
    }

    override fun onProgress(total: Long, progress: Long) {

    }
}
