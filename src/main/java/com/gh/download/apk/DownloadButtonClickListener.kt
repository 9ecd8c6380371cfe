/*
 * Handles a tap on one entry of the download-choice list. The entry's kind is read from the
 * R.id.download_item_type tag on boundView, and each kind runs one action: starting a download
 * through DownloadDialogViewHolder.checkStorageAndDownload, launching the app, opening the
 * download manager, installing the finished file, opening a web link, or posting a collection to
 * vm.pluggableCollectionLiveData for the screen to show. Most branches also build an event name of
 * the form game_platform_action. The tag must be set on boundView before any click, since a
 * missing or unknown tag runs no action and leaves the name at its default.
 */
package com.gh.download.apk

import android.view.View
import com.gh.base.BaseActivity
import com.gh.common.exposure.ExposureEvent
import com.gh.common.util.AppRouter
import com.gh.common.util.DialogHelper
import com.gh.common.util.InstallHelper
import com.gh.common.util.PackageUtils
import com.gh.common.util.logError
import com.gh.common.util.logMessage
import com.gh.download.DownloadManager
import com.gh.gamecenter.DownloadManagerActivity
import com.gh.gamecenter.entity.ApkEntity
import com.gh.gamecenter.entity.GameCollectionEntity
import com.gh.gamecenter.entity.GameEntity
import com.ghyx.game.R
import com.fenvifen.download.DownloadStatus
import com.fenvifen.download.FileUtils
import com.fenvifen.utils.AppManager
import com.fenvifen.utils.Utils

/**
 * Holds what one list entry needs at click time; vm is the channel back to the screen, carrying
 * refresh signals and collections to display.
 */
class DownloadButtonClickListener(private val boundView: View,
                                  private val apk: ApkEntity,
                                  private val game: GameEntity,
                                  private val exposureEvent: ExposureEvent?,
                                  private val entrance: String,
                                  private val location: String,
                                  private val path: String,
                                  private val vm: SelectDownloadViewModel) : View.OnClickListener {

    override fun onClick(view: View) {
        // Stays 未知 unless a branch sets it, and is checked at the end so unrecognised states can
        // be logged.
        var eventName = "未知"
        // The action word passed to checkStorageAndDownload and reused in the event name; for
        // example, game A on platform B with DOWNLOAD gives A_B_下载.
        var plus = ""
        when {
            // Each branch re-reads the tag and compares it with ==, so only the first matching
            // kind runs.
            boundView.getTag(R.id.download_item_type) == DownloadItemType.DOWNLOAD -> {
                plus = "下载"
                DownloadDialogViewHolder.checkStorageAndDownload(view.context, apk, game, plus, exposureEvent, entrance, location)
                eventName = "${game.name}_${apk.getPlatformName()}_${plus}"
            }
            boundView.getTag(R.id.download_item_type) == DownloadItemType.LAUNCH -> {
                PackageUtils.launchApp(view.context, apk.packageName)
                eventName = "${game.name}_${apk.getPlatformName()}_启动"
            }
            boundView.getTag(R.id.download_item_type) == DownloadItemType.DOWNLOADING -> {
                // 跳转到下载管理页面
                view.context.startActivity(DownloadManagerActivity.newIntentWithUrl(
                        view.context,
                        apk.url,
                        BaseActivity.mergeEntranceAndPath(entrance, path)))

                // The intent is started first; if the foreground activity is already a
                // DownloadManagerActivity, an empty value is also posted to vm.eventLiveData as a
                // bare signal to its observers.
                if (AppManager.getInstance().currentActivity() is DownloadManagerActivity) {
                    vm.eventLiveData.postValue(Any())
                }

                val download = DownloadManager.getInstance(view.context).getDownload(apk.url)
                // The label follows the task's status: pause, waiting and subscribe each get their
                // own word, and anything else, including no task found, is named 下载中.
                eventName = if (download?.status == DownloadStatus.pause) {
                    "${game.name}_${apk.getPlatformName()}_暂停中"
                } else if (download?.status == DownloadStatus.waiting) {
                    "${game.name}_${apk.getPlatformName()}_等待中"
                } else if (download?.status == DownloadStatus.subscribe) {
                    "${game.name}_${apk.getPlatformName()}_排队中"
                } else {
                    "${game.name}_${apk.getPlatformName()}_下载中"
                }
            }
            boundView.getTag(R.id.download_item_type) == DownloadItemType.INSTALL -> {
                // Without a task for this URL there is nothing to install, so the click ends here
                // and nothing is logged.
                val download = DownloadManager.getInstance(view.context).getDownload(apk.url) ?: return

                // A missing or empty file cannot be installed, so the user gets a toast and the
                // task is cancelled.
                if (FileUtils.isFileMissingOrEmpty(download.path)) {
                    Utils.showToast(view.context, R.string.install_failure_hint)
                    DownloadManager.getInstance(view.context).cancelDownload(apk.url)
                } else if (PackageUtils.isUnofficialGhApk(apk)) {
                    // APKs that PackageUtils flags as unofficial go through a dialog, which is
                    // handed an OpenDownloadPathAction for this view and download.
                    DialogHelper.showPluginInstallDialog(view.context, OpenDownloadPathAction(view, download))
                } else {
                    InstallHelper.openDownloadPath(view.context, download)
                }

                // The name depends on the task's isPluggable flag, not on which install path ran
                // above.
                eventName = if (download.isPluggable) {
                    "${game.name}_${apk.getPlatformName()}_插件化安装"
                } else {
                    "${game.name}_${apk.getPlatformName()}_安装"
                }
            }
            boundView.getTag(R.id.download_item_type) == DownloadItemType.PLUGGABLE -> {
                plus = "插件化"
                DownloadDialogViewHolder.checkStorageAndDownload(view.context, apk, game, plus, exposureEvent, entrance, location)
                eventName = "${game.name}_${apk.getPlatformName()}_${plus}"
            }
            boundView.getTag(R.id.download_item_type) == DownloadItemType.UPDATE -> {
                plus = "更新"
                DownloadDialogViewHolder.checkStorageAndDownload(view.context, apk, game, plus, exposureEvent, entrance, location)
                eventName = "${game.name}_${apk.getPlatformName()}_${plus}"
            }
            boundView.getTag(R.id.download_item_type) == DownloadItemType.COLLECTION -> {
                // A collection, when present, is posted unchanged; otherwise a one-item
                // GameCollectionEntity is built from the platform name and download instruction,
                // so the same observer can show it.
                val apkCollection = apk.apkCollection
                if (apkCollection != null) {
                    vm.pluggableCollectionLiveData.postValue(apkCollection)
                    eventName = "${game.name}_${apkCollection.name}_查看合集"
                } else {
                    if (apk.downloadInstruction.isNotEmpty()) {
                        val collectionEntity = GameCollectionEntity()
                        collectionEntity.saveApkEntity = arrayListOf(apk)
                        collectionEntity.name = (apk.getPlatformName())
                        collectionEntity.downloadInstruction = (apk.downloadInstruction)
                        vm.pluggableCollectionLiveData.postValue(collectionEntity)

                        eventName = "${game.name}_${apk.getPlatformName()}_查看详情"
                    } else {
                        // With neither a collection nor an instruction, nothing is posted and
                        // eventName stays 未知.
                        logError("合集和下载说明至少一个不为空")
                    }
                }
            }
            boundView.getTag(R.id.download_item_type) == DownloadItemType.LINK -> {
                // apkLink and its linkEntity are expected here; the event name uses the link's
                // name rather than the platform name.
                AppRouter.goWebView(view.context, apk.apkLink?.linkEntity!!, entrance, path)
                eventName = game.name + "_" + apk.apkLink?.name
            }
            boundView.getTag(R.id.download_item_type) == DownloadItemType.INSTALLED -> {
                eventName = "${game.name}_${apk.getPlatformName()}_已安装"
            }
        }

        // Passes whether no name was set, which covers an unrecognised tag and a COLLECTION entry
        // with nothing to show.
        logMessage("无法识别当前状态", eventName == "未知")
    }
}
