/*
 * Upload callbacks, each carrying the local file path that says which upload the event belongs to.
 */
package com.gh.gamecenter.video.upload

interface OnUploadListener {
    fun onProgress(uploadFilePath: String, uploadedSize: Long, totalSize: Long, speed: Long)

    fun onSuccess(uploadFilePath: String, fileUrl: String)

    fun onFailure(uploadFilePath: String, errorMsg: String)

}
