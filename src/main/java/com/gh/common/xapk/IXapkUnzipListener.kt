/*
 * Callbacks XapkInstaller receives while one download's xapk is unzipped: progress against
 * zipSize, each unzipped path, then a final cancel, failure or success.
 */
package com.gh.common.xapk

import com.fenvifen.download.DownloadEntity

interface IXapkUnzipListener {
    fun onProgress(downloadEntity: DownloadEntity, unzipPath: String, zipSize: Long, unzipProgress: Long)

    fun onUnzipped(downloadEntity: DownloadEntity, unzipPath: String)

    fun onCancel(downloadEntity: DownloadEntity)

    fun onFailure(downloadEntity: DownloadEntity, exception: Exception)

    fun onSuccess(downloadEntity: DownloadEntity)
}
