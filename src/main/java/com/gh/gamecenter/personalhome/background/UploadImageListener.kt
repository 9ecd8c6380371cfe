package com.gh.gamecenter.personalhome.background

import com.gh.common.util.UploadImageUtils
import io.reactivex.SingleEmitter

/**
 * Bridges the upload callback to a Single: the uploaded URL becomes success and any error becomes
 * failure.
 */
class UploadImageListener(private val emitter: SingleEmitter<String>) : UploadImageUtils.OnUploadImageListener {

    override fun onUploaded(imageUrl: String) {
        emitter.onSuccess(imageUrl)
    }

    override fun onUploadError(e: Throwable?) {
        // A null error is replaced with a plain Throwable so the Single still fails.
        emitter.a(e ?: Throwable())
    }

    /**
     * Progress is ignored, because a Single can only emit one final value.
     */
    override fun onUploadProgress(uploaded: Long, total: Long) {

    }
}
