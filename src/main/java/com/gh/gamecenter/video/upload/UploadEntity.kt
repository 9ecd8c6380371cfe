/*
 * Holds an uploaded file's path, optional MD5, domain, key and success flag.
 */
package com.gh.gamecenter.video.upload

import androidx.annotation.Keep

@Keep
data class UploadEntity(
    val uploadFilePath: String,
    val fileMD5: String?,
    val domain: String,
    val key: String,
    var success: Boolean
)
