/*
 * Runs one resumable OSS upload on its own thread, using the temporary credentials, endpoint,
 * bucket and key carried by the OssEntity. Checkpoint records go to an oss_record folder on
 * external storage and are kept on cancel. run() starts the async upload and blocks until it
 * finishes. While active is still set, it waits two seconds and calls itself again, within the
 * retry limit. Progress, success and failure go to the listener, which in this code is
 * UploadManager.
 */
package com.gh.gamecenter.video.upload

import android.os.Environment
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest
import com.alibaba.sdk.android.oss.model.ResumableUploadResult
import com.gh.common.util.NetworkUtils
import com.gh.gamecenter.entity.OssEntity
import com.fenrovio.assistant.HaloApp
import com.fenvifen.utils.Utils
import java.io.File

class UploadThread(private val ossEntity: OssEntity, private val uploadListener: OnUploadListener) : Thread() {

    private var uploadTask: OSSAsyncTask<ResumableUploadResult>? = null
    private var startBytes: Long = 0
    private var startTime: Long = 0
    /**
     * Counts re-runs of run(); reset to zero on success.
     */
    private var retryCount = 0
    private val maxRetryCount = 3
    /**
     * Cleared by either completion callback and by cancel(); if still set once the task has
     * finished, run() treats the upload as neither completed nor cancelled.
     */
    private var active = true

    override fun run() {
        super.run()

        val configuration = ClientConfiguration()
        configuration.connectionTimeout = 15 * 1000
        configuration.socketTimeout = 15 * 1000
        configuration.maxConcurrentRequest = 5
        configuration.maxErrorRetry = 2

        val credentialProvider =
                OSSStsTokenCredentialProvider(ossEntity.accessKeyId, ossEntity.accessKeySecret, ossEntity.securityToken)

        val oss = OSSClient(HaloApp.getInstance().application, ossEntity.endPoint, credentialProvider, configuration)

        // The same folder is used on every run, so a re-run can find the checkpoint of the earlier
        // attempt.
        val recordDirectory = Environment.getExternalStorageDirectory().absolutePath + "/oss_record/"

        val recordDir = File(recordDirectory)

        // 要保证目录存在，如果不存在则主动创建
        if (!recordDir.exists()) {
            recordDir.mkdirs()
        }

        // 创建断点上传请求，参数中给出断点记录文件的保存位置，需是一个文件夹的绝对路径
        val resumableUpload = ResumableUploadRequest(
                ossEntity.bucket, ossEntity.key,
                ossEntity.uploadFilePath,
                recordDirectory
        )

        // 设置为取消上传时保留断点记录
        resumableUpload.setDeleteUploadOnCancelling(false)

        // 断点上传进度回调
        resumableUpload.progressCallback = object : OSSProgressCallback<ResumableUploadRequest> {
            override fun onProgress(request: ResumableUploadRequest, currentSize: Long, totalSize: Long) {
                // Sizes are divided by 1000 before being passed on, so all three values are in
                // thousands of bytes, and speed is thousands of bytes per second.
                uploadListener.onProgress(ossEntity.uploadFilePath, currentSize/1000, totalSize/1000, calcSpeed(currentSize/1000))
            }
        }

        // 异步断点上传
        uploadTask = oss.asyncResumableUpload(resumableUpload, object : OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult> {
            override fun onSuccess(request: ResumableUploadRequest, result: ResumableUploadResult) {
                retryCount= 0
                active = false
                uploadListener.onSuccess(ossEntity.uploadFilePath, ossEntity.domain + ossEntity.key)
            }

            override fun onFailure(request: ResumableUploadRequest, clientExcepion: ClientException?, serviceException: ServiceException?) {
                active = false
                // Joins both exception messages with a slash; a missing exception prints as null
                // on its side.
                uploadListener.onFailure(ossEntity.uploadFilePath, "${clientExcepion?.message}/${serviceException?.message}")
            }
        })

        // 等待上传完成
        uploadTask?.waitUntilFinished()

        Utils.logInfo("${UploadThread::class.java.simpleName}=>upload task completed::$active")

        // 上传不成功且未被cancel，进行自动重传
        if (active) {
            // Retries only while the source file still exists and a network is connected. Because
            // retryCount starts at 0 and the check is <= 3, up to four re-runs happen before
            // giving up.
            if (File(ossEntity.uploadFilePath).exists() && NetworkUtils.isNetworkConnected(HaloApp.getInstance().application)) {
                if (retryCount <= maxRetryCount) {
                    retryCount++
                    sleep(2000)
                    // A cancel() during the two-second sleep stops here instead of reconnecting.
                    if (!active) return
                    // Recursive call on the same thread: it builds a new client and request, while
                    // startTime, startBytes and retryCount keep their values.
                    run()
                    return
                }
            }
            // Reached when retries are used up, the file is gone, or there is no network.
            uploadListener.onFailure(ossEntity.uploadFilePath, "not error body")
        }
    }

    private fun calcSpeed(currentSize: Long): Long {
        // The first call records a baseline and returns 0. Later calls return the average rate
        // since then, in whole seconds. Example: baseline 500 and 2500 four seconds later give
        // (2500 - 500) / 4 = 500.
        if (startTime != 0L) {
            val elapsedSeconds = (System.currentTimeMillis() - startTime) / 1000
            // 不足一秒时无法计算速度
            if (elapsedSeconds == 0L) return 0
            return (currentSize - startBytes) / elapsedSeconds
        } else {
            startTime = System.currentTimeMillis()
            startBytes = currentSize
            return 0
        }
    }

    fun cancel() {
        // Cleared before cancelling so the retry branch in run() is skipped when the task ends.
        active = false
        uploadTask?.cancel()
    }

}
