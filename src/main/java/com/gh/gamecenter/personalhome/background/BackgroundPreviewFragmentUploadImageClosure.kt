/*
 * Wraps the callback upload of the image at path, as a user background, in a Single that
 * UploadImageListener completes with the result or the error.
 */
package com.gh.gamecenter.personalhome.background

import com.gh.common.util.UploadImageUtils
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

internal class BackgroundPreviewFragmentUploadImageClosure(private val path: String) : SingleOnSubscribe<String> {

    override fun subscribe(emitter: SingleEmitter<String>) {
        UploadImageUtils.uploadImage(
            UploadImageUtils.UploadType.user_background, path, UploadImageListener(emitter)
        )
    }
}
