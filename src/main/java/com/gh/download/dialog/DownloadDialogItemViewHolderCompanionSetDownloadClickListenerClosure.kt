/*
 * Routes a click on a download dialog item using the status stored under R.id.download_item_type
 * on tagView, not on the view that was clicked. Each branch of the when does the work for its
 * status: it starts a download task, launches the app, opens the download manager, installs,
 * publishes a collection to the view model or opens a link. Each branch also yields an action
 * string built from the game name and a platform or link name. That string is checked against the
 * sentinel "未知", which both the else branch and the collection fallback produce, and the result is
 * passed to validateMessage.
 */
package com.gh.download.dialog

import android.view.View
import com.gh.base.BaseActivity
import com.gh.common.exposure.ExposureEvent
import com.gh.common.util.DialogUtils
import com.gh.common.util.DirectUtils
import com.gh.common.util.PackageInstaller
import com.gh.common.util.PackageUtils
import com.gh.common.util.logError
import com.gh.common.util.validateMessage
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
 * Handles a click on a download dialog item according to the status tagged on [tagView].
 */
internal class DownloadDialogItemViewHolderCompanionSetDownloadClickListenerClosure(
    private val tagView: View,
    private val apkEntity: ApkEntity,
    private val gameEntity: GameEntity,
    private val exposureEvent: ExposureEvent?,
    private val entrance: String,
    private val pageName: String,
    private val trace: String,
    private val viewModel: DownloadViewModel) : View.OnClickListener {

    override fun onClick(view: View) {
        // The tag is matched against the DownloadDialogItemStatus constants by equality, so a
        // missing (null) tag or any other value falls through to else.
        val action = when (tagView.getTag(R.id.download_item_type)) {
            DownloadDialogItemStatus.DOWNLOAD -> {
                // DOWNLOAD, PLUGGABLE and UPDATE all call createDownloadTask with the same
                // arguments. They differ only in the label string passed fourth and in the suffix
                // of the action string.
                DownloadDialogItemViewHolder.createDownloadTask(
                    view.context,
                    apkEntity,
                    gameEntity,
                    "下载",
                    exposureEvent,
                    entrance,
                    pageName)
                gameEntity.name + "_" + apkEntity.getPlatformName() + "_下载"
            }
            DownloadDialogItemStatus.LAUNCH -> {
                PackageUtils.launchApp(view.context, apkEntity.packageName)
                gameEntity.name + "_" + apkEntity.getPlatformName() + "_启动"
            }
            DownloadDialogItemStatus.DOWNLOADING -> {
                // The intent carries the apk url and a path that mergeEntranceAndPath builds from
                // entrance and trace.
                view.context.startActivity(DownloadManagerActivity.newIntentWithUrl(view.context, apkEntity.url, BaseActivity.mergeEntranceAndPath(entrance, trace)))
                // A fresh Any() is posted to refreshTrigger only when the activity AppManager
                // reports as current is already a DownloadManagerActivity. Because a new object is
                // created each time, every post is a distinct value.
                if (AppManager.getInstance().currentActivity() is DownloadManagerActivity) {
                    viewModel.refreshTrigger.postValue(Any())
                }

                // The suffix comes from the stored download's status, and pause, waiting and
                // subscribe each get their own. Any other status, or no download record at all
                // (null makes every comparison false), gets the default suffix.
                val downloadEntity = DownloadManager.getInstance(view.context).getDownload(apkEntity.url)
                if (downloadEntity?.status == DownloadStatus.pause) {
                    gameEntity.name + "_" + apkEntity.getPlatformName() + "_暂停中"
                } else if (downloadEntity?.status == DownloadStatus.waiting) {
                    gameEntity.name + "_" + apkEntity.getPlatformName() + "_等待中"
                } else if (downloadEntity?.status == DownloadStatus.subscribe) {
                    gameEntity.name + "_" + apkEntity.getPlatformName() + "_排队中"
                } else {
                    gameEntity.name + "_" + apkEntity.getPlatformName() + "_下载中"
                }
            }
            DownloadDialogItemStatus.INSTALL -> {
                // If there is no download record for this url, the whole handler returns here, so
                // no action string is built and validateMessage is never reached.
                val downloadEntity = DownloadManager.getInstance(view.context).getDownload(apkEntity.url)
                        ?: return
                // A missing or empty file shows the failure toast and cancels the download instead
                // of installing. The action string below is still chosen by isPluggable in either
                // case.
                if (FileUtils.isFileMissingOrEmpty(downloadEntity.path)) {
                    Utils.showToast(view.context, R.string.install_failure_hint)
                    DownloadManager.getInstance(view.context).cancelDownload(apkEntity.url)
                } else {
                    // Apks flagged by isUnofficialGhApk go through the install hint dialog, given
                    // a listener that holds the view and the download entity. All other apks are
                    // installed directly.
                    if (PackageUtils.isUnofficialGhApk(apkEntity)) {
                        DialogUtils.showInstallHintDialog(view.context, DownloadDialogItemViewHolderCompanionSetDownloadClickListenerClosure1x1(view, downloadEntity))
                    } else {
                        PackageInstaller.install(view.context, downloadEntity)
                    }
                }
                if (downloadEntity.isPluggable) {
                    gameEntity.name + "_" + apkEntity.getPlatformName() + "_插件化安装"
                } else {
                    gameEntity.name + "_" + apkEntity.getPlatformName() + "_安装"
                }
            }
            DownloadDialogItemStatus.PLUGGABLE -> {
                DownloadDialogItemViewHolder.createDownloadTask(
                    view.context,
                    apkEntity,
                    gameEntity,
                    "插件化",
                    exposureEvent,
                    entrance,
                    pageName)
                gameEntity.name + "_" + apkEntity.getPlatformName() + "_插件化"
            }
            DownloadDialogItemStatus.UPDATE -> {
                DownloadDialogItemViewHolder.createDownloadTask(
                    view.context,
                    apkEntity,
                    gameEntity,
                    "更新",
                    exposureEvent,
                    entrance,
                    pageName)
                gameEntity.name + "_" + apkEntity.getPlatformName() + "_更新"
            }
            DownloadDialogItemStatus.COLLECTION -> {
                // A non-null apkCollection is published as it is, and its name labels the action.
                // Otherwise a one-apk GameCollectionEntity is built, but only when
                // downloadInstruction is non-empty.
                apkEntity.apkCollection?.let {
                    viewModel.pluggableCollectionLiveData.value = it
                    gameEntity.name + "_" + it.name + "_查看合集"
                } ?: run {
                    if ((apkEntity.downloadInstruction.isNotEmpty())) {
                        // The temporary collection wraps this single apk, uses the platform name
                        // as its name and copies the download instruction, so it goes out through
                        // the same LiveData as a real collection.
                        val temp = GameCollectionEntity()
                        temp.saveApkEntity = arrayListOf(apkEntity)
                        temp.name = apkEntity.getPlatformName()
                        temp.downloadInstruction = apkEntity.downloadInstruction
                        viewModel.pluggableCollectionLiveData.value = temp
                        gameEntity.name + "_" + apkEntity.getPlatformName() + "_查看详情"
                    } else {
                        // With neither a collection nor instructions, an error is logged and the
                        // sentinel is returned, so the final check receives true.
                        logError("合集和下载说明至少一个不为空")
                        "未知"
                    }
                }
            }
            DownloadDialogItemStatus.LINK -> {
                DirectUtils.openLink(view.context, apkEntity.apkLink?.linkEntity!!, entrance, trace)
                // The link branch appends the link's own name directly, with no platform name and
                // no status suffix.
                gameEntity.name + "_" + apkEntity.apkLink?.name
            }
            // INSTALLED has no side effect and only yields an action string.
            DownloadDialogItemStatus.INSTALLED -> {
                gameEntity.name + "_" + apkEntity.getPlatformName() + "_已安装"
            }
            else -> {
                "未知"
            }
        }

        // For example, an UPDATE tag yields gameName_platform_更新 and passes false here, while an
        // unrecognized tag yields 未知 and passes true.
        validateMessage("无法识别当前状态", action == "未知")
    }
}
