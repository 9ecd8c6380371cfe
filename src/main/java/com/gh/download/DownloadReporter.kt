/*
 * Turns download state changes into JSON log events and sends each one through LogUploader on the
 * "download_debug" channel. trackProgress is the main entry point: it reports status changes,
 * sends a one-time startup timing, and samples average speed into per-URL lists that are reported
 * in batches. flushProgress is a separate path that polls every download the manager knows about,
 * keeps a per-URL baseline in progressCache, and queues progress deltas in progressPayloads until
 * a flush is forced. All three collections live in this singleton and persist across calls, and
 * speed baselines are also written back into each entity's meta map.
 */
package com.gh.download

import android.content.pm.PackageInfo
import android.text.TextUtils
import com.gh.common.exposure.meta.DeviceInfo
import com.gh.common.loghub.LogUploader
import com.gh.common.util.NetworkUtils3
import com.gh.common.util.PackageUtils
import com.gh.common.util.getMetaExtra
import com.gh.common.util.isSimulatorGame
import com.gh.common.util.substringAfterLastDot
import com.fenrovio.assistant.HaloApp
import com.fenvifen.download.DownloadEntity
import com.fenvifen.download.DownloadRegistry
import com.fenvifen.download.DownloadStatus
import org.json.JSONArray
import org.json.JSONObject
import java.util.HashMap

object DownloadReporter {

    /**
     * Sampled average speeds per download URL. A list is removed only when a batch is reported for
     * a finished download, and otherwise cleared after each batch is reported.
     */
    private val speedRecords = HashMap<String, MutableList<Long>>()
    /**
     * Snapshots of progress deltas waiting for the next forced flushProgress. They are emptied
     * only when that flush sends them.
     */
    private val progressPayloads = mutableListOf<JSONObject>()
    /**
     * Last progress payload per URL, holding current_progress_size as the kilobyte baseline for
     * the next delta. An entry is dropped as soon as its download is not actively running.
     */
    private val progressCache = HashMap<String, JSONObject>()

    @JvmStatic
    fun getStatusText(downloadEntity: DownloadEntity, status: DownloadStatus? = null): String {
        val currentStatus = status ?: downloadEntity.status
        return when (currentStatus) {
            DownloadStatus.add -> "开始下载"
            DownloadStatus.pause -> "暂停下载"
            DownloadStatus.resume -> {
                if (downloadEntity.meta["download_resume_way"] == "auto") {
                    "自动恢复下载"
                } else {
                    "继续下载"
                }
            }
            DownloadStatus.waiting -> "暂停下载-等待中"
            DownloadStatus.subscribe, DownloadStatus.neterror, DownloadStatus.timeout -> "暂停下载-连上WiFi自动下载"
            DownloadStatus.done -> {
                if (downloadEntity.isSimulatorGame()) return "下载完成"
                // Files matching isVivoOversizedApk get an empty PackageInfo instead of being
                // parsed, so they are never labelled as a package error.
                val packageInfo = if (PackageUtils.isVivoOversizedApk(downloadEntity.path)) {
                    PackageInfo()
                } else HaloApp.getInstance().application.applicationContext.packageManager.getPackageArchiveInfo(downloadEntity.path, 0)
                // An apk file that the package manager cannot parse is reported as a package error
                if (packageInfo == null && "apk" == downloadEntity.path.substringAfterLastDot()) {
                    "解析包错误"
                } else {
                    "下载完成"
                }
            }
            DownloadStatus.delete, DownloadStatus.cancel -> {
                if (downloadEntity.meta["download_cancel_way"] == "auto") {
                    "自动删除任务"
                } else {
                    "删除任务"
                }
            }
            DownloadStatus.overflow -> "解析包错误-下载过程中"
            DownloadStatus.hijack, DownloadStatus.notfound -> "下载失败"
            DownloadStatus.redirected -> "重定向至最终地址"
            else -> "未知状态"
        }
    }

    /**
     * With a download_id, the id keeps the file's extension: id "abc" and path
     * "/sdcard/d/game.apk" give "abc.apk". Without one, the last path segment is used, giving
     * "game.apk".
     */
    private fun getFileName(downloadEntity: DownloadEntity): String {
        val fileName: String
        val downloadId = downloadEntity.getMetaExtra("download_id")
        if (TextUtils.isEmpty(downloadId)) {
            fileName = downloadEntity.path.substring(downloadEntity.path.lastIndexOf("/") + 1)
        } else {
            fileName = downloadId + downloadEntity.path.substring(downloadEntity.path.lastIndexOf("."))
        }

        return fileName
    }

    /**
     * Builds a new device and app metadata object on every call, so network type and MNC reflect
     * the moment of reporting. MNC falls back to an empty string when getImsi returns null.
     */
    private fun buildMeta(): JSONObject {
        val app = HaloApp.getInstance().application
        val meta = DeviceInfo.meta
        return JSONObject().apply {
            put("dia", DeviceInfo.encodedAndroidId)
            put("android_sdk", meta.android_sdk)
            put("android_version", meta.android_version)
            put("appVersion", meta.appVersion)
            put("channel", meta.channel)
            put("gid", meta.gid)
            put("jnfj", DeviceInfo.encodedImei)
            put("mac", meta.mac)
            put("manufacturer", meta.manufacturer)
            put("model", meta.model)
            put("network", NetworkUtils3.getNetworkType(app))
            put("os", meta.os)
            put("MNC", NetworkUtils3.getImsi(app) ?: "")
            put("userId", meta.userId)
        }
    }

    /**
     * Sends one batch of sampled speeds with an is_finished flag. Callers pass the live list and
     * clear or discard it afterwards, so the list must not be changed until the payload is built.
     */
    private fun reportProgress(downloadEntity: DownloadEntity, speedChunks: List<Long>) {
        val logJson = JSONObject().apply {
            // If any put fails, the stack trace is printed and the partly built object is still
            // uploaded below.
            try {
                put("event", "下载进度")
                put("msg", "")
                put("meta", buildMeta())
                // Timestamps in every event are in whole seconds.
                put("timestamp", System.currentTimeMillis() / 1000)
                put("payload", JSONObject().apply {
                    put("host", downloadEntity.meta["download_host_key"] ?: "unknown")
                    put("path", downloadEntity.meta["download_path_key"] ?: "unknown")
                    put("game_id", downloadEntity.gameId)
                    put("gameName", downloadEntity.name)
                    put("platform", downloadEntity.platform)
                    put("package", downloadEntity.packageName)
                    put("filename", getFileName(downloadEntity))
                    put("speed_progress", JSONArray(speedChunks))
                    put("is_finished", downloadEntity.status == DownloadStatus.done)
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        LogUploader.logJson(logJson, "download_debug", false)
    }

    @JvmStatic
    fun trackProgress(downloadEntity: DownloadEntity) {
        // Every call with a status other than downloading emits a status event, so repeated calls
        // for the same paused entity each log again.
        if (downloadEntity.status != DownloadStatus.downloading) {
            reportStatus(downloadEntity)
        }

        if (downloadEntity.status == DownloadStatus.downloading) {
            // The startup time is reported once. The key is removed and the entry is persisted so
            // later calls skip this step. A value that is not numeric makes toInt throw out of
            // this method.
            val startUpTime = downloadEntity.meta["download_startup_time_key"]
            if (startUpTime != null) {
                reportStartup(downloadEntity, startUpTime.toInt())
                downloadEntity.meta.remove("download_startup_time_key")
                DownloadManager.getInstance(HaloApp.getInstance().application).updateEntry(downloadEntity)
            }
        }

        if (downloadEntity.status == DownloadStatus.downloading || downloadEntity.status == DownloadStatus.done) {
            // Average speed is sampled at most every 5 seconds; samples are reported in batches of 6 or on completion
            var isAdd = false
            val startTimeString = downloadEntity.meta["download_speed_time"]
            val startSizeString = downloadEntity.meta["download_speed_size"]

            // A zero speed or a missing baseline only resets the baseline. No sample is taken
            // until the next call at least 5 seconds later.
            if (downloadEntity.speed == 0L || startTimeString == null || startSizeString == null) {
                isAdd = true
            } else {
                val startTime = startTimeString.toLong()
                val deltaTime = System.currentTimeMillis() - startTime
                if (deltaTime > 5000) {
                    val startSize = startSizeString.toLong()
                    val deltaSize = downloadEntity.progress - startSize
                    // Integer division of progress units per millisecond. Example: a baseline of
                    // 1,000,000 and progress of 7,000,000 after 6,000 ms gives 6,000,000 / 6000 =
                    // 1000.
                    val avgSpeed = deltaSize / deltaTime
                    var speedChunks = speedRecords[downloadEntity.url]
                    if (speedChunks == null) {
                        // The first sample for a URL only starts the list. The batch check runs
                        // only when a sample is appended to an existing list.
                        speedChunks = mutableListOf(avgSpeed)
                        speedRecords[downloadEntity.url] = speedChunks
                    } else {
                        speedChunks.add(avgSpeed)
                        if (speedChunks.size >= 6 || downloadEntity.status == DownloadStatus.done) {
                            reportProgress(downloadEntity, speedChunks)
                            // A finished download drops its list entirely. A running one keeps the
                            // same list object, now emptied, for the next batch.
                            if (downloadEntity.status == DownloadStatus.done) {
                                speedRecords.remove(downloadEntity.url)
                            } else {
                                speedChunks.clear()
                            }
                        }
                    }
                    isAdd = true
                }
            }

            // Moving the baseline after each sample makes every average cover only the interval
            // since the previous sample, not the whole download.
            if (isAdd) {
                downloadEntity.meta["download_speed_time"] = System.currentTimeMillis().toString()
                downloadEntity.meta["download_speed_size"] = downloadEntity.progress.toString()
                DownloadManager.getInstance(HaloApp.getInstance().application).updateEntry(downloadEntity)
            }
        }
    }

    /**
     * Sends the startup duration passed in as launch_ms. msg is added only when a startup status
     * name is stored, and an unknown name makes valueOf throw, which the try below catches.
     */
    private fun reportStartup(downloadEntity: DownloadEntity, time: Int) {
        val logJson = JSONObject().apply {
            try {
                put("event", "下载线程启动")
                val statusString = downloadEntity.meta["download_startup_status_key"]
                if (statusString != null) {
                    put("msg", getStatusText(downloadEntity, DownloadStatus.valueOf(statusString)))
                }
                put("meta", buildMeta())
                put("timestamp", System.currentTimeMillis() / 1000)
                put("payload", JSONObject().apply {
                    put("host", downloadEntity.meta["download_host_key"] ?: "unknown")
                    put("path", downloadEntity.meta["download_path_key"] ?: "unknown")
                    put("game_id", downloadEntity.gameId)
                    put("gameName", downloadEntity.name)
                    put("platform", downloadEntity.platform)
                    put("package", downloadEntity.packageName)
                    put("filename", getFileName(downloadEntity))
                    put("launch_ms", time)
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        LogUploader.logJson(logJson, "download_debug", false)
    }

    /**
     * Sends the current status with sizes in whole megabytes, truncated by integer division. For
     * resume it also records whether this was the first start.
     */
    private fun reportStatus(downloadEntity: DownloadEntity) {
        val logJson = JSONObject().apply {
            try {
                put("event", getStatusText(downloadEntity))
                put("msg", downloadEntity.error)
                put("status", downloadEntity.status.status)
                put("meta", buildMeta())
                put("timestamp", System.currentTimeMillis() / 1000)
                val payload = JSONObject().apply {
                    put("host", downloadEntity.meta["download_host_key"] ?: "unknown")
                    put("path", downloadEntity.meta["download_path_key"] ?: "unknown")
                    put("game_id", downloadEntity.gameId)
                    put("gameName", downloadEntity.name)
                    put("platform", downloadEntity.platform)
                    put("package", downloadEntity.packageName)
                    put("filename", getFileName(downloadEntity))
                    put("total_size", downloadEntity.size / 1024L / 1024L)
                    put("completed_size", downloadEntity.progress / 1024 / 1024)

                    if (downloadEntity.status == DownloadStatus.resume) {
                        if (downloadEntity.meta["download_first_start"] == "YES") {
                            put("is_first_start", true)
                        } else {
                            put("is_first_start", false)
                        }
                    }
                }
                // The payload above has already read download_first_start, so this report carries
                // the earlier value. Only later resume reports see "NO".
                if (downloadEntity.status == DownloadStatus.resume || downloadEntity.status == DownloadStatus.add) {
                    downloadEntity.meta["download_first_start"] = "NO"
                    DownloadManager.getInstance(HaloApp.getInstance().application).updateEntry(downloadEntity)
                }
                put("payload", payload)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        LogUploader.logJson(logJson, "download_debug", false)
    }

    /**
     * Call periodically. The first call for a running download only stores a baseline, and each
     * later call queues a copy of its kilobyte progress since the previous call. Nothing is sent
     * unless mustFlush is true and something is queued.
     */
    fun flushProgress(mustFlush: Boolean) {
        val downloadManager = DownloadManager.getInstance(HaloApp.getInstance().application)
        val allDownloads = downloadManager.allDownloads

        allDownloads.forEach {
            // A download counts as active only if it is downloading and also has a task in
            // DownloadRegistry. Anything else loses its cached baseline below.
            if (it.status == DownloadStatus.downloading && DownloadRegistry.INSTANCE.tasks[it.url] != null) {
                val cached = progressCache[it.url]
                if (cached == null) {
                    val payload = JSONObject().apply {
                        put("host", it.meta["download_host_key"] ?: "unknown")
                        put("path", it.meta["download_path_key"] ?: "unknown")
                        put("game_id", it.gameId)
                        put("platform", it.platform)
                        put("package", it.packageName)
                        put("filename", getFileName(it))
                        put("total_size", it.size / 1024 / 1024)
                        // Progress is kept in kilobytes while total_size is in megabytes. The
                        // kilobyte value is the baseline for the next delta.
                        put("current_progress_size", it.progress / 1024)
                    }
                    progressCache[it.url] = payload
                } else {
                    val lastCurrentProgressSize = cached.getLong("current_progress_size")
                    cached.apply {
                        put("host", it.meta["download_host_key"] ?: "unknown")
                        put("path", it.meta["download_path_key"] ?: "unknown")
                        put("total_size", it.size / 1024 / 1024)
                        // Example: a baseline of 2048 KB and progress of 5,242,880 bytes (5120 KB)
                        // give a progress_size of 3072.
                        put("progress_size", it.progress / 1024 - lastCurrentProgressSize)
                        put("current_progress_size", it.progress / 1024)
                    }
                    // A deep copy via its string form is queued, so later updates to the cached
                    // object do not change snapshots already waiting to be sent.
                    progressPayloads.add(JSONObject(cached.toString()))
                }
            } else {
                progressCache.remove(it.url)
            }
        }

        if (mustFlush && progressPayloads.isNotEmpty()) {
            val logJson = JSONObject().apply {
                try {
                    put("event", "progress")
                    put("meta", buildMeta())
                    put("timestamp", System.currentTimeMillis() / 1000)
                    put("payloads", JSONArray().apply {
                        progressPayloads.forEach {
                            // The baseline field is internal, so it is stripped from each queued
                            // copy before sending. The cached originals keep theirs.
                            it.remove("current_progress_size")
                            put(it)
                        }
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The queue is cleared even if building the event failed, so those snapshots are not
            // resent.
            progressPayloads.clear()
            LogUploader.logJson(logJson, "download_debug", false)
        }
    }

    /**
     * Sends a redirect event carrying the file identity fields but no sizes. Like the startup
     * event, it uses the stored startup status, when present, for msg.
     */
    fun reportRedirect(downloadEntity: DownloadEntity) {
        val logJson = JSONObject().apply {
            try {
                put("event", "download_redirect")
                val statusString = downloadEntity.meta["download_startup_status_key"]
                if (statusString != null) {
                    put("msg", getStatusText(downloadEntity, DownloadStatus.valueOf(statusString)))
                }
                put("meta", buildMeta())
                put("timestamp", System.currentTimeMillis() / 1000)
                put("payload", JSONObject().apply {
                    put("host", downloadEntity.meta["download_host_key"] ?: "unknown")
                    put("path", downloadEntity.meta["download_path_key"] ?: "unknown")
                    put("game_id", downloadEntity.gameId)
                    put("gameName", downloadEntity.name)
                    put("platform", downloadEntity.platform)
                    put("package", downloadEntity.packageName)
                    put("filename", getFileName(downloadEntity))
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        LogUploader.logJson(logJson, "download_debug", false)
    }
}
