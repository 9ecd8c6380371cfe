/*
 * Buffers watched video ids in a set and in the video_record table, and posts them in batches.
 * init loads stored rows into the set, log adds a record per view, and a set of 20 or more
 * triggers a commit. Set and database work in init, log and the commit task runs on one
 * single-thread executor, so those tasks run in order. A commit posts the ids, then drops them
 * from the set and the table without waiting for the response.
 */
package com.gh.common.videolog

import android.annotation.SuppressLint
import android.app.Application
import com.gh.common.util.toRequestBody
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.retrofit.BiResponse
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.room.AppDatabase
import com.fenrovio.assistant.HaloApp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object VideoRecordUtils {

    /**
     * Must be set by init before the DAO is first used, since the lazy DAO builds the database
     * from it.
     */
    private lateinit var mApplication: Application

    private val videoRecordSet: HashSet<VideoRecordEntity> by lazy { HashSet<VideoRecordEntity>() }

    private val videoRecordExecutor: ExecutorService by lazy { Executors.newSingleThreadExecutor() }

    private val videoRecordDao: VideoRecordDao by lazy { VideoRecordDao_Impl(AppDatabase.getInstance(mApplication)) }

    @JvmStatic
    fun init(application: Application) {
        mApplication = application
        videoRecordExecutor.execute {
            val videoRecords = videoRecordDao.getAll()
            videoRecordSet.addAll(videoRecords)
        }
    }

    fun log(videoId: String) {
        videoRecordExecutor.execute {
            lateinit var videoRecord: VideoRecordEntity
            try {
                // Time is stored in whole seconds, for example 5999 ms becomes 5.
                videoRecord = VideoRecordEntity(videoId = videoId, time = System.currentTimeMillis() / 1000)
                videoRecordSet.add(videoRecord)
                videoRecordDao.insert(videoRecord)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            // Checked even when the insert threw; the commit queues its own task, which runs after
            // this one finishes.
            if (videoRecordSet.size >= 20) {
                commitVideoRecord()
            }
        }
    }

    fun commitVideoRecord() {
        // Skips when nothing is buffered or init has not run, since the DAO would need the
        // application.
        if (videoRecordSet.isNullOrEmpty() || !this::mApplication.isInitialized) {
            return
        }
        videoRecordExecutor.execute {
            uploadVideoRecord()
            val commits = videoRecordSet.toList()
            videoRecordSet.removeAll(commits)
            videoRecordDao.delete(commits)
        }
    }

    @SuppressLint("CheckResult")
    fun uploadVideoRecord(time: Long = 0L) {
        val userManager = UserManager.getInstance()
        if (!userManager.isLogin()) {
            return
        }
        val body = HashMap<String, Any>()
        val videoIdList = videoRecordSet.toList().map { videoRecordEntity -> videoRecordEntity.videoId }
        body["g_id"] = HaloApp.getInstance().gid ?: ""
        body["time"] = time
        body["video_id"] = videoIdList
        RetrofitManager.getInstance(HaloApp.getInstance().application)
                .api
                .uploadVideoLog(body.toRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BiResponse<ResponseBody>() {
                    override fun onSuccess(data: ResponseBody) {
                        // nothing to handle on success
                    }
                })
    }
}
