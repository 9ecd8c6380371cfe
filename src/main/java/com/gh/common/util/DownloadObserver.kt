/*
 * Watches every download state change and decides what the app does next. Entries being unzipped
 * are skipped; the rest are reported for progress. Hijacked, missing and network-failed downloads
 * get their own handling. A finished download is either installed as an app self-update, or
 * reported, announced with a toast, set up for a simulator or installed, and recorded on the
 * server. The retry_download value in the entity's meta map links the network-error branch to the
 * downloading branch, so only one automatic resume is tried per stall, and initObserver must run
 * before any of this happens.
 */
package com.gh.common.util

import android.content.pm.PackageManager
import android.os.Build
import android.preference.PreferenceManager

import com.gh.common.exposure.ExposureUtils
import com.gh.common.exposure.meta.MetaUtil
import com.gh.common.simulator.SimulatorDownloadManager
import com.gh.common.simulator.SimulatorGameManager
import com.gh.download.DownloadReporter
import com.gh.download.DownloadManager
import com.gh.gamecenter.SuggestionActivity
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.SimpleGameEntity
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.eventbus.EBShowDialog
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.suggest.SuggestType
import com.ghyx.game.R
import com.fenrovio.assistant.HaloApp
import com.fenvifen.download.DataWatcher
import com.fenvifen.download.DownloadEntity
import com.fenvifen.download.DownloadStatus
import com.fenvifen.download.FileUtils
import com.fenvifen.utils.AppManager
import com.fenvifen.utils.Utils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.MediaType
import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

object DownloadObserver {
    /**
     * The application context is captured once, when the object is first used, and serves toasts,
     * preferences, package checks and manager lookups.
     */
    private val application = HaloApp.getInstance().application

    /**
     * Registers the watcher with the shared DownloadManager; all other methods here are reached
     * only from its callback.
     */
    fun initObserver() {
        DownloadManager.getInstance(application).addObserver(object : DataWatcher() {
            override fun onDataChanged(downloadEntity: DownloadEntity) {
                // Any non-empty unzip_status ends handling at once, so such entries get no
                // notification update and no completion handling here.
                if (!downloadEntity.meta["unzip_status"].isNullOrEmpty()) {
                    return
                }

                // The game id comes from the entity using ":" as the separator argument, and is
                // reused for the feedback screen and the download record.
                val gameId = downloadEntity.getGameIdPrefix(":")

                val app = HaloApp.getInstance()
                val downloadManager = DownloadManager.getInstance(app.application)
                // A failure while reporting progress is only printed, so it cannot stop the status
                // handling below.
                try {
                    DownloadReporter.trackProgress(downloadEntity)
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }

                when (downloadEntity.status) {
                    // Returns early, so hijacked entries skip the done handling and the
                    // notification refresh below.
                    DownloadStatus.hijack -> {
                        cancelHijacked(downloadEntity)
                        return
                    }
                    DownloadStatus.notfound -> {
                        // The status is set to cancel in memory before the task is cancelled; the
                        // early return then skips the notification refresh.
                        downloadEntity.status = DownloadStatus.cancel
                        downloadManager.cancelDownloadTask(downloadEntity.url, true, false)
                        Utils.toast(application, "该链接已失效！请联系管理员。")
                        DialogUtils.showAlertWithRedPacket(AppManager.getInstance().currentActivity(), "下载失败",
                                "下载链接已失效，建议提交反馈", "立即反馈", "取消",
                                object : DialogUtils.ConfirmListener {
                                    override fun onConfirm() {
                                        // Opens the feedback screen prefilled with the game id,
                                        // the download name and an empty third field.
                                        SuggestionActivity.startWithGame(AppManager.getInstance().currentActivity(),
                                                SuggestType.gameQuestion, "notfound", StringUtils.concat(downloadEntity
                                                .name, "，问题反馈：下载链接失效"), SimpleGameEntity(gameId, downloadEntity.name,
                                                ""))
                                    }
                                }, null)
                        return
                    }
                    DownloadStatus.neterror, DownloadStatus.timeout -> {
                        // The marker holds the progress at the last automatic resume. If the first
                        // error comes at progress 40 while online, it is set to "40" and the
                        // download resumes. A second error before any progress finds the marker
                        // set and only pauses with a toast. Once a downloading event reports 41,
                        // the marker is cleared and a later error may retry again.
                        val retryBefore = downloadEntity.meta["retry_download"]
                        if (retryBefore.isNullOrEmpty()) {
                            val app = HaloApp.getInstance()
                            // While offline no resume is tried and the marker stays empty, so a
                            // later error event can still retry.
                            if (NetworkUtils.isNetworkConnected(app.application)) {
                                val meta = downloadEntity.meta
                                meta["retry_download"] = downloadEntity.progress.toString()
                                // The marker is persisted before resuming, so the next downloading
                                // event compares against the saved progress.
                                downloadManager.updateEntry(downloadEntity)
                                downloadManager.resumeDownload(downloadEntity, true)
                            } else {
                                Utils.toast(application, "网络不稳定，下载任务已暂停")
                                DataLogUtils.logNetError(application, downloadEntity)
                            }
                        } else {
                            Utils.toast(application, "网络不稳定，下载任务已暂停")
                            DataLogUtils.logNetError(application, downloadEntity)
                        }
                    }
                    // Redirects are only reported, and handling continues to the notification
                    // refresh.
                    DownloadStatus.redirected -> DownloadReporter.reportRedirect(downloadEntity)
                    else -> { }
                }

                // 下载完成
                if (DownloadStatus.done === downloadEntity.status) {
                    // Any entity whose name contains the app's own name counts as a self-update;
                    // downloads tagged as silent updates are not installed from here.
                    if (downloadEntity.name.contains(application.getString(R.string.app_name))) {
                        MtaHelper.onEvent("软件更新", "下载完成")
                        try {
                          if ("静默更新" != downloadEntity.getMetaExtra("extra_download_type")) {
                              PackageInstaller.install(application, downloadEntity)
                              DataLogUtils.logUpgrade(application, "install")
                          }
                        } catch (throwable: Throwable) {
                          throwable.printStackTrace()
                        }

                    } else {
                        // Ordinary game completions are reported before the toast, so the stats
                        // are sent even if a later step fails.
                        sendCompletionStats(downloadEntity)
                        // A null platform name falls through to the plain toast without a platform
                        // label.
                        val platform = PlatformUtils.getInstance(application).getPlatformName(downloadEntity.platform)
                        if (platform != null) {
                            // Pluggable downloads raise the plugin dialog event instead of showing
                            // a toast.
                            if (downloadEntity.isPluggable) {
                                EventBus.getDefault().post(EBShowDialog("plugin", downloadEntity.path))
                            } else {
                                if (downloadEntity.isPlugin) {
                                    Utils.toast(application, downloadEntity.name + " - " + platform + " - " + "下载完成")
                                } else {
                                    Utils.toast(application, downloadEntity.name + " - " + "下载完成")
                                }
                            }
                        } else {
                            Utils.toast(application, downloadEntity.name + " - " + "下载完成")
                        }
                        if (!downloadEntity.isPluggable) {
                            if (downloadEntity.isSimulatorGame()) {
                                // The game entity is read from HaloApp's store under GameEntity's
                                // simple class name; nothing simulator-related happens if it or
                                // its simulator is null.
                                val gameEntity = HaloApp.getEntity(GameEntity::class.java.simpleName, true) as? GameEntity
                                if (gameEntity?.simulator != null) {
                                    val app = HaloApp.getInstance()
                                    if (!PackageUtils.isInstalled(app.application, gameEntity.simulator!!.apk!!.packageName)) {
                                        SimulatorDownloadManager.getInstance().confirmDownload(AppManager.getInstance().currentActivity(), gameEntity.simulator,
                                                SimulatorDownloadManager.EntryLocation.LAUNCH, gameEntity.id, gameEntity.name ?: "", null)
                                    }
                                    SimulatorGameManager.downloadSimulatorGame(gameEntity.id)
                                    SimulatorGameManager.reportPlayedGame(gameEntity.id, downloadEntity.packageName)
                                }
                            } else {
                                // Auto-install defaults to on when the preference was never set.
                                val isAutoInstall = PreferenceManager.getDefaultSharedPreferences(application).getBoolean("autoinstall", true)
                                // Simulator downloads install even with auto-install off;
                                // otherwise, with auto-install off, nothing further happens beyond
                                // the record below.
                                if ("下载模拟器" == downloadEntity.getMetaExtra("extra_download_type")  || isAutoInstall) { // 下载模拟器时无论是否开启自动安装，下载完直接安装
                                    // A missing or empty file shows the failure hint and cancels
                                    // the task instead of attempting installation.
                                    if (FileUtils.isFileMissingOrEmpty(downloadEntity.path)) {
                                        Utils.toast(application, R.string.install_failure_hint)
                                        downloadManager.cancelDownloadTask(downloadEntity.url, true, false)
                                    } else if (PackageUtils.canInstall(application, downloadEntity.path)) {
                                        // The flag is written to meta before installing, but
                                        // updateEntry is not called here.
                                        downloadEntity.meta["triggered_installation"] = "YES"
                                        try {
                                            PackageInstaller.install(application, downloadEntity, false)
                                        } catch (throwable: Throwable) {
                                            throwable.printStackTrace()
                                        }

                                    } else {
                                        // Files that cannot be installed directly fall back to the
                                        // same plugin dialog event.
                                        EventBus.getDefault().post(EBShowDialog("plugin", downloadEntity.path))
                                    }
                                }
                            }
                        }

                        // Every non-self-update completion is recorded, including pluggable and
                        // simulator downloads.
                        postDownloadRecord(gameId, downloadEntity.platform)
                    }

                    application.packageManager.getPackageArchiveInfo(downloadEntity.path, PackageManager.GET_ACTIVITIES)
                }

                // Posted after all completion handling, for self-updates and games alike.
                if (downloadEntity.status === DownloadStatus.done) {
                    EventBus.getDefault().post(EBDownloadStatus("done", "", "", "", downloadEntity.packageName, ""))
                }
                // Reached for every status not skipped or returned from above, including done and
                // network errors.
                DownloadNotificationHelper.addOrUpdateDownloadNotification(downloadEntity)

                if (downloadEntity.status === DownloadStatus.downloading) {
                    // Progress differing from the stored marker means the download moved on, so
                    // the marker is cleared and persisted, re-enabling one automatic retry.
                    if (downloadEntity.progress.toString() != downloadEntity.meta["retry_download"]) {
                        // 下载已继续，清除重试标记
                        val meta = downloadEntity.meta
                        meta["retry_download"] = ""
                        downloadManager.updateEntry(downloadEntity)
                    }
                }
            }
        })
    }

    /**
     * Builds the completion stats and picks the download type. Updates become UPDATE, or
     * PLUGIN_UPDATE when isPlugin is set, and everything else becomes DOWNLOAD. isPluggable then
     * overrides either to PLUGIN_DOWNLOAD: an update that is both a plugin and pluggable ends as
     * PLUGIN_DOWNLOAD.
     */
    private fun sendCompletionStats(downloadEntity: DownloadEntity) {
        val app = HaloApp.getInstance()
        val platform = PlatformUtils.getInstance(app.application).getPlatformName(downloadEntity.platform)
        val map = HashMap<String, Any>()
        map["版本"] = platform
        map["状态"] = "下载完成"
        map["用户机型"] = Build.MODEL
        map["设备IMEI"] = MetaUtil.getImei()
        val app1 = HaloApp.getInstance()
        map["网络状态"] = DeviceUtils.getNetwork(app1.application)
        // The assistant version is a fixed literal, not read from the installed package.
        map["光环助手版本"] = "4.3.8"

        var downloadType: ExposureUtils.DownloadType

        if (downloadEntity.isUpdate) {
            downloadType = ExposureUtils.DownloadType.UPDATE
            if (downloadEntity.isPlugin) {
                downloadType = ExposureUtils.DownloadType.PLUGIN_UPDATE
            }
            // Only updates send the labeled map built above; for fresh downloads that map is
            // filled but not passed on.
            DataUtils.addLabeledProperties(application, "游戏更新", downloadEntity.name, map)
        }

        else {
            downloadType = ExposureUtils.DownloadType.DOWNLOAD
        }
        if (downloadEntity.isPluggable) {
            val pluginMap = HashMap<String, Any>()
            pluginMap["下载"] = "下载完成"
            pluginMap["版本"] = downloadEntity.platform
            pluginMap["位置"] = downloadEntity.entrance ?: "null"
            downloadType = ExposureUtils.DownloadType.PLUGIN_DOWNLOAD
            DataUtils.addLabeledProperties(application, "插件化", downloadEntity.name, pluginMap)
        }
        // The reported game uses the prefixed id, the name without a trailing space and an empty
        // version when versionName is null; missing host or path keys are sent as "unknown".
        ExposureUtils.reportDownloadComplete(GameEntity(downloadEntity.getGameIdPrefix(":"), null, null, downloadEntity.name.removeSuffix(" ")
                , gameVersion=downloadEntity.versionName
                ?:""),
                downloadEntity.platform, downloadEntity.exposureTrace, downloadEntity.meta["download_host_key"] ?: "unknown",
                downloadEntity.meta["download_path_key"] ?: "unknown", downloadType)
        DataCollectionUtils.reportDownload(application, downloadEntity, "完成")
    }

    /**
     * Marks the entity cancelled, cancels its task, asks the UI for the hijack dialog via EventBus
     * and logs the event to both collectors.
     */
    private fun cancelHijacked(downloadEntity: DownloadEntity) {
        downloadEntity.status = DownloadStatus.cancel
        val downloadManager = DownloadManager.getInstance(application)
        downloadManager.cancelDownloadTask(downloadEntity.url, true, false)
        EventBus.getDefault().post(EBShowDialog("hijack"))
        DataCollectionUtils.reportHijack(application, downloadEntity)
        DataLogUtils.logHijack(application, downloadEntity)
    }

    /**
     * Sends a JSON body holding game and platform keys, with a null platform sent as an empty
     * string. The call runs on the IO scheduler and its result is delivered on the main thread to
     * a default Response subscriber.
     */
    private fun postDownloadRecord(game: String, platform: String?) {
        val map = HashMap<String, String>()
        map["game"] = game
        map["platform"] = platform.orEmpty()

        val body = RequestBody.create(MediaType.parse("application/json"),
                JSONObject(map).toString())
        RetrofitManager.getInstance(application)
                .api
                .postDownload(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Response<Any>())
    }
}
