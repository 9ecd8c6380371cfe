/*
 * Uploads local files, keyed by path, to OSS. uploadFile reports a stored URL when the file's MD5
 * still matches a finished upload. Otherwise it fetches an upload config and starts an
 * UploadThread. The manager is the listener of every thread it starts, so each thread event passes
 * through here. Here the stored record is updated on success, the caller's listener is called, and
 * the path's map entries are cleared.
 */
package com.gh.gamecenter.video.upload

import android.annotation.SuppressLint
import com.gh.common.util.MD5Utils
import com.gh.gamecenter.entity.OssEntity
import com.gh.gamecenter.retrofit.BiResponse
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.room.AppDatabase
import com.fenrovio.assistant.HaloApp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Collections
import java.util.HashMap

object UploadManager : OnUploadListener{

    /**
     * Synchronized because entries are added and removed both by callers and by thread callbacks,
     * which can run off the main thread.
     */
    private val uploadThreadMap: MutableMap<String, UploadThread> = Collections.synchronizedMap(HashMap())
    private val uploadListenerMap: MutableMap<String, OnUploadListener> = Collections.synchronizedMap(HashMap())

    private val uploadDao = AppDatabase.getInstance(HaloApp.getInstance().application).uploadDao()

    override fun onSuccess(uploadFilePath: String, fileUrl: String) {
        // 上传成功，将上传记录标记为成功
        uploadDao.getUpload(uploadFilePath)?.let {
            // Re-inserted with success set, so a later uploadFile of the unchanged file returns
            // this URL without uploading again.
            it.success = true
            uploadDao.insert(it)
        }
        uploadListenerMap[uploadFilePath]?.onSuccess(uploadFilePath, fileUrl)
        uploadThreadMap.remove(uploadFilePath)
        uploadListenerMap.remove(uploadFilePath)
    }

    override fun onProgress(uploadFilePath: String, uploadedSize: Long, totalSize: Long, speed: Long) {
        uploadListenerMap[uploadFilePath]?.onProgress(uploadFilePath, uploadedSize, totalSize, speed)
    }

    override fun onFailure(uploadFilePath: String, errorMsg: String) {
        uploadListenerMap[uploadFilePath]?.onFailure(uploadFilePath, errorMsg)
        uploadThreadMap.remove(uploadFilePath)
        uploadListenerMap.remove(uploadFilePath)
    }

    @SuppressLint("CheckResult")
    fun uploadFile(uploadFilePath: String, uploadListener: OnUploadListener) {
        // Stored before any check, so a repeat call while a thread is alive replaces the earlier
        // caller's listener and the new caller gets the events.
        uploadListenerMap[uploadFilePath] = uploadListener

        // The MD5 and the record lookup run on the calling thread.
        val fileMd5 = MD5Utils.md5File(File(uploadFilePath))

        val uploadEntity = uploadDao.getUpload(uploadFilePath)

        // 如果缓存中文件上传成功
        uploadEntity?.let {
            if (it.success && fileMd5 == it.fileMD5) {
                onSuccess(uploadFilePath, "${it.domain}${it.key}")
                return
            }
        }

        // A live thread for the same path keeps running and no second one is started.
        uploadThreadMap[uploadFilePath]?.let {
            if (it.isAlive) return
        }

        // 获取上传配置
        RetrofitManager.getInstance(HaloApp.getInstance().application).api.ossUpdateConfig
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<OssEntity>() {
                override fun onSuccess(data: OssEntity) {
                    data.uploadFilePath = uploadFilePath
                    // 上传信息未保存，保存一份
                    uploadEntity?.let {
                        // 存在上传信息，获取上传配置后直接继续上传
                        data.domain = it.domain
                        // Reusing the stored domain and key makes a repeated attempt target the
                        // same object as the first one.
                        data.key = it.key
                    } ?: run {
                        uploadDao.insert(UploadEntity(uploadFilePath, fileMd5, data.domain, data.key, false))
                    }

                    val uploadThread = UploadThread(data, this@UploadManager)
                    uploadThread.start()
                    uploadThreadMap[uploadFilePath] = uploadThread
                }

                override fun onFailure(exception: Exception) {
                    // Resolves to the manager's two-argument onFailure, which notifies the caller
                    // and clears both map entries for this path.
                    onFailure(uploadFilePath, "get oss config failure : ${exception.message}")
                }
            })
    }

    fun isUploading(uploadFilePath: String): Boolean {
        return uploadThreadMap[uploadFilePath]?.let {
            it.isAlive
        } ?: false
    }

    fun cancelUpload(uploadFilePath: String) {
        // The listener is dropped before cancelling, so any event the cancelled task still sends
        // is not forwarded to the caller.
        uploadListenerMap.remove(uploadFilePath)
        uploadThreadMap[uploadFilePath]?.cancel()
        uploadThreadMap.remove(uploadFilePath)
    }

    fun removeUploadRecord(path: String?) {
        // A null path is ignored; deleting the record makes the next uploadFile treat the file as
        // new and insert a fresh record.
        if (path != null)
            uploadDao.delete(path)
    }
}
