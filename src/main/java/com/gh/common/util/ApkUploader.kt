/*
 * Uploads a package file through ImageUploader and reports only the outcome to a Callback. upload
 * takes the upload type from the Category, starts the upload and returns its Disposable, which the
 * caller keeps to dispose the upload. The listener adapter does not forward progress; it passes on
 * the final URL or the error.
 */
package com.gh.common.util

import io.reactivex.disposables.Disposable

/**
 * Uploads a package file through the app's upload API (see [ImageUploader]) and hands back its
 * server URL.
 */
object ApkUploader {

    enum class Category(val uploadType: ImageUploader.UploadType) {
        GAME(ImageUploader.UploadType.game_upload)
    }

    interface Callback {
        fun onSuccess(url: String)

        fun onError(e: Throwable)
    }

    @JvmStatic
    fun upload(path: String, category: Category, callback: Callback): Disposable =
            ImageUploader.uploadImage(category.uploadType, path, false, object : ImageUploader.UploadListener {
                override fun onProgress(progress: Long, max: Long) {
                }

                override fun onSuccess(url: String) = callback.onSuccess(url)

                override fun onError(throwable: Throwable) = callback.onError(throwable)
            })
}
