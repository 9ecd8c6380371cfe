/*
 * Asks the user to install or update a simulator app, then downloads its APK through the shared
 * download manager while a progress dialog shows the download's state. confirmDownload stores the
 * entry point, simulator and game fields and shows a confirmation dialog. On confirm,
 * showProgressDialog builds the dialog views, then resumeDownload either resumes an existing task
 * or has startDownload create a new one. Both paths register progressListener, which redraws the
 * dialog on every change and, when the download is done, logs an event, cancels the task and
 * dismisses the dialog. Dismissing the dialog removes the listener again.
 */
package com.gh.common.simulator

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.gh.common.AppExecutors
import com.gh.common.dialog.EventDialog
import com.gh.common.util.DensityUtils
import com.gh.common.util.DialogUtils
import com.gh.common.util.FileNameUtils
import com.gh.common.util.FormatUtils2
import com.gh.common.util.NetworkUtils
import com.gh.common.util.PackageUtils
import com.gh.common.util.ToastUtils
import com.gh.common.util.TrackUtils
import com.gh.common.util.TrackUtils2
import com.gh.common.util.addMetaExtra
import com.gh.common.util.getMetaExtra
import com.gh.common.util.isSimulatorDownload
import com.gh.download.DownloadManager
import com.gh.gamecenter.entity.ApkEntity
import com.gh.gamecenter.entity.SimulatorEntity
import com.gh.gamecenter.entity.TrackableEntity
import com.ghyx.game.R
import com.fenrovio.assistant.HaloApp
import com.fenvifen.download.DownloadEntity
import com.fenvifen.download.DownloadObserver
import com.fenvifen.download.DownloadRegistry
import com.fenvifen.download.DownloadStatus
import com.fenvifen.download.FileUtils
import com.fenvifen.utils.Utils as ToastHelper
import com.g00fy2.versioncompare.Version
import java.lang.ref.WeakReference
import java.text.DecimalFormat

class SimulatorDownloadManager private constructor() {

    companion object {
        @Volatile
        private var instance: SimulatorDownloadManager? = null

        @JvmStatic
        fun getInstance(): SimulatorDownloadManager {
            // Double-checked locking: the volatile read skips the lock once the instance exists,
            // and the second check inside synchronized stops two threads from each creating one.
            return instance ?: synchronized(this) {
                instance ?: SimulatorDownloadManager().also { instance = it }
            }
        }
    }

    /**
     * 下载入口
     */
    enum class EntryLocation(val value: String) {
        LAUNCH("启动"),
        SIMULATOR_GAME("模拟器游戏"),
        SIMULATOR_MANAGE("模拟器游戏-模拟器管理")
    }

    private var dialog: Dialog? = null

    /**
     * Held weakly so the singleton does not keep an activity alive; it is read only to check that
     * the activity is still running before dismissing the dialog.
     */
    private var contextRef: WeakReference<Context>? = null

    /**
     * Bound in showProgressDialog, and progressListener writes to them, so they must be bound
     * before the listener receives any update.
     */
    private lateinit var progressBar: ProgressBar
    private lateinit var progressFilling: View
    private lateinit var progressAnchor: View
    private var percentText: TextView? = null
    private lateinit var sizeText: TextView
    private lateinit var remainText: TextView

    /**
     * Overwritten by every confirmDownload call and read later by startDownload and the listener
     * for tracking, so they always describe the most recent request.
     */
    private var location: EntryLocation? = null
    private var simulator: SimulatorEntity? = null

    private var gameId = ""
    private var gameName = ""
    /**
     * Set to "update" or "download" in confirmDownload and sent with both the start and the
     * completion events.
     */
    private var downloadType = ""

    /**
     * Receives changes for every download and ignores any that are not simulator downloads, then
     * redraws the size, remaining time, bar, anchor, filling and percent views.
     */
    private val progressListener = object : DownloadObserver() {
        override fun onDataChanged(apk: DownloadEntity?) {
            if (apk == null || !apk.isSimulatorDownload()) return

            // 直接更新一遍 UI
            val progress = apk.progress.toFloat()
            val decimalFormat = DecimalFormat("0.00")
            // Progress is converted from bytes to megabytes with two decimals, e.g. 5242880 bytes
            // / 1024 / 1024 gives "5.00MB".
            val progressNum = decimalFormat.format(progress / 1024 / 1024) + "MB"
            sizeText.text = progressNum
            val remainStringFormat = "剩余%s"
            // Speed is multiplied by 1024 before it is passed to the remaining-time formatter
            // together with the total size and the progress.
            remainText.text = String.format(
                remainStringFormat, FormatUtils2.getRemainText(
                    apk.size,
                    apk.progress, apk.speed * 1024
                )
            )
            // Percent runs from 0 to 100 and is scaled by 10, so the bar works in tenths of a
            // percent: 42.5 becomes 425.
            progressBar.progress = (apk.percent * 10).toInt()
            val progressWidth = progressBar.width
            // The anchor offset is the completed fraction of the bar's pixel width, e.g. 50% of a
            // 600 px bar gives a 300 px left margin.
            val progressMargin = (apk.percent / 100 * progressWidth).toInt()
            val anchorLayoutParams = progressAnchor.layoutParams
            // The margin is applied only when the anchor sits in a ConstraintLayout; with any
            // other parent the anchor does not move.
            if (anchorLayoutParams is ConstraintLayout.LayoutParams) {
                anchorLayoutParams.leftMargin = progressMargin
                progressAnchor.layoutParams = anchorLayoutParams
            }

            val layoutParams = progressFilling.layoutParams
            // The filling is 5 dp wider than the anchor offset, so it reaches slightly past the
            // anchor.
            layoutParams.width = progressMargin + DensityUtils.dpToPx(5f)
            progressFilling.layoutParams = layoutParams
            // Exactly 100.0 is shown as "100%" instead of "100.0%"; any other value uses the
            // Double's text, e.g. 42.5 gives "42.5%".
            percentText?.text = if (apk.percent == 100.0) "100%" else apk.percent.toString() + "%"

            if (apk.status == DownloadStatus.done) {
                // For the LAUNCH entry the game name is appended in title brackets to the entry
                // label; the other entries send the label alone.
                val newLocation =
                        if (location == EntryLocation.LAUNCH) StringBuilder(location?.value).append("《$gameName》").toString()
                        else location?.value
                TrackUtils.logSimulatorDownloadEvent(
                    "simulator_download_complete",
                    apk.path.substring(apk.path.indexOf('/') + 1).removeSuffix(".apk"),
                    simulator?.id,
                    apk.name,
                    gameId,
                    newLocation,
                    downloadType,
                    apk.getMetaExtra("simulator_download_start_time")
                )
                val context = HaloApp.getInstance().application
                // After completion the task is cancelled in the download manager.
                DownloadManager.getInstance(context).cancelDownloadTask(apk.url, false, true)
                val activity = contextRef?.get()
                // The dialog is dismissed only if the stored context is an activity that is not
                // finishing; dismissal also removes this listener.
                if (activity is AppCompatActivity) {
                    if (!activity.isFinishing) {
                        dialog?.dismiss()
                    }
                }
            } else if (apk.status == DownloadStatus.neterror) {
                //网络错误
                ToastUtils.showShortToast("网络不稳定，下载任务已暂停")
            } else if (apk.status == DownloadStatus.timeout) {
                //下载超时
                ToastUtils.showShortToast("网络不稳定，下载任务已暂停")
            } else if (apk.status == DownloadStatus.notfound) {
                //文件找不到
                ToastUtils.showShortToast("下载链接异常，请稍后重试")
            } else if (apk.status == DownloadStatus.hijack) {
                //网络劫持
                ToastUtils.showShortToast("网络劫持，请稍后重试")
            }
        }
    }

    /**
     * Entry point without game information and without a "later" callback.
     */
    fun show(context: Context, simulatorEntity: SimulatorEntity?, location: EntryLocation) {
        confirmDownload(context, simulatorEntity, location, "", "", null)
    }

    /**
     * A null context does nothing. An inactive simulator gets a dialog that offers no download.
     * Otherwise the installed and offered versions are compared, and the result chooses between an
     * update dialog and a download dialog.
     */
    fun confirmDownload(
        context: Context?, simulatorEntity: SimulatorEntity?, location: EntryLocation,
        gameId: String, gameName: String, onLater: (() -> Unit)?
    ) {
        if (context == null) return
        contextRef = WeakReference(context)
        this.location = location
        this.simulator = simulatorEntity
        this.gameId = gameId
        this.gameName = gameName
        // Only an explicit false takes this branch; a null entity or a null flag goes on to the
        // download dialog.
        if (simulatorEntity?.active == false) {
            showInstallDialog(context)
        } else {
            val isInstalled = PackageUtils.isThirdPartyInstalled(context, simulatorEntity?.apk?.packageName)
            val installedVersion = PackageUtils.getInstalledVersionName(simulatorEntity?.apk?.packageName)
            // The update wording needs both a newer offered version and an installed app; a newer
            // version that is not installed still gets the download texts.
            val isNeedUpdate = Version(simulatorEntity?.apk?.version).isHigherThan(installedVersion)
            val size = simulatorEntity?.apk?.size
            val title = if (isNeedUpdate && isInstalled) "更新模拟器" else "安装模拟器"
            val message = if (isNeedUpdate && isInstalled) "检测到模拟器存在更高版本，是否前往更新" else "模拟器游戏需要先下载安装对应的模拟器，才可以运行"
            val okText = if (isNeedUpdate && isInstalled) "更新（$size）" else "下载（$size）"
            val cancelText = if (isNeedUpdate && isInstalled) "下次再说" else "取消"
            // The same condition picks every text, the tracking label and downloadType, so they
            // always agree with each other.
            downloadType = if (isNeedUpdate && isInstalled) "update" else "download"

            val trackable = TrackableEntity(
                "模拟器下载",
                if (isNeedUpdate && isInstalled) "更新弹窗" else "下载弹窗",
                isEvent = true
            )
            DialogUtils.showTrackableAlertDialog(context, title, message,
                cancelText, okText,
                trackable,
                3,
                false,
                CancelConfirmListener(isNeedUpdate, isInstalled, onLater, trackable),
                object : DialogUtils.ConfirmCallback {
                    override fun onConfirm() {
                        // The progress dialog opens first, then the click is tracked with the
                        // update or download label.
                        showProgressDialog(context, simulatorEntity)
                        TrackUtils2.track(
                            trackable.event, trackable.key,
                            if (isNeedUpdate && isInstalled) "点击更新" else "点击下载"
                        )
                    }
                })
        }
    }

    /**
     * Cancelling runs onLater and tracks the "later" click only in the update case; cancelling a
     * first download does nothing here.
     */
    private class CancelConfirmListener(
        private val isNeedUpdate: Boolean,
        private val isInstalled: Boolean,
        private val onLater: (() -> Unit)?,
        private val trackable: TrackableEntity
    ) : DialogUtils.CancelListener {
        override fun onCancel() {
            if (isNeedUpdate && isInstalled) {
                onLater?.invoke()
                TrackUtils2.track(
                    trackable.event, trackable.key, "点击下次再说"
                )
            }
        }
    }


    /**
     * The confirm button of the no-download dialog only shows a toast.
     */
    private object NoDownloadListener : DialogUtils.ConfirmCallback {
        override fun onConfirm() {
            ToastUtils.showShortToast("该模拟器暂未提供下载")
        }
    }

    private fun showInstallDialog(context: Context) {
        val cancelText = "取消"
        val okText = "暂无下载"
        val title = "安装模拟器"
        val message = "模拟器游戏需要先下载安装对应的模拟器，才可以运行"
        val dia = DialogUtils.showAlertDialog(
            context, title, message, cancelText, okText, null,
            NoDownloadListener
        )
        if (dia != null) {
            val window = dia.window
            if (window != null) {
                // Greys out the confirm button's text; if the dialog, window or view is missing,
                // this step is skipped.
                val okTextView = window.findViewById<TextView>(R.id.confirm)
                if (okTextView != null) {
                    okTextView.setTextColor(ContextCompat.getColor(context, R.color.text_cccccc))
                }
            }
        }
    }

    private fun showProgressDialog(context: Context, simulatorEntity: SimulatorEntity?) {
        // A non-empty message from the storage check for the APK size is shown, and no dialog or
        // download follows.
        var errorToast = FileUtils.checkStorageForSize(context, simulatorEntity?.apk?.size)
        if (errorToast != null && errorToast.isNotEmpty()) {
            ToastHelper.showToast(context, errorToast)
            return
        }
        // On mobile data the user is only warned; the download still goes ahead.
        if (NetworkUtils.isMobileNetwork(context)) {
            // 使用移动数据下载时进行提示
            ToastHelper.showToast(context, "当前使用移动数据进行下载")
        }

        dialog = EventDialog(
            context, R.style.GhAlertDialog, "模拟器下载", "下载中弹窗"
        )

        dialog?.apply {
            window?.setBackgroundDrawableResource(R.color.transparent)
            val progressView = View.inflate(context, R.layout.download_simulator_dialog, null)
            progressBar = progressView.findViewById<ProgressBar>(R.id.progress)
            sizeText = progressView.findViewById<TextView>(R.id.size)
            remainText = progressView.findViewById<TextView>(R.id.remain)
            progressAnchor = progressView.findViewById<View>(R.id.progress_anchor)
            percentText = progressView.findViewById<TextView>(R.id.percent)
            progressFilling = progressView.findViewById<View>(R.id.progress_filling)
            // Closing pauses the task instead of cancelling it, so a later request reaches
            // resumeDownload's pause branch and carries on.
            progressView.findViewById<View>(R.id.app_tv_cancel)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        DownloadManager.getInstance(context).pauseDownload(simulatorEntity?.apk?.url)

                        TrackUtils2.track(
                            "模拟器下载", "下载中弹窗",
                            "点击关闭"
                        )

                        val activity = contextRef?.get()
                        if (activity is AppCompatActivity) {
                            if (!activity.isFinishing) {
                                dialog?.dismiss()
                            }
                        }

                    }
                })
            // Removing the observer on dismiss stops later updates from writing to these views.
            setOnDismissListener { DownloadManager.getInstance(context).removeObserver(progressListener) }
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            closeOptionsMenu()
            // Android requires window features to be requested before setContentView, so this call
            // has to come first.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(progressView)
            val lp = window?.attributes
            // Dialog width is the screen width minus 60 dp, e.g. a 1080 px screen at density 3
            // gives 1080 − 180 = 900 px.
            lp?.width = context.resources.displayMetrics.widthPixels - DensityUtils.dpToPx(60f)
            window?.attributes = lp
        }

        // Runs only after the views are bound, because the listener it registers writes to them.
        resumeDownload(context, simulatorEntity)
    }

    /**
     * Registers the listener before the task exists, so the first updates reach the dialog. It
     * then builds the download entry under an id made from the simulator name, queues it, logs the
     * start event and shows the dialog.
     */
    private fun startDownload(context: Context, apk: ApkEntity, entity: SimulatorEntity) {
        DownloadManager.getInstance(context).addObserver(progressListener)
        val downloadId = FileNameUtils.createDownloadId(entity.name)
        val downloadEntity = DownloadEntity().also {
            it.url = apk.url
            it.name = entity.name
            it.path = FileNameUtils.createFilePath(downloadId, apk.format)
            it.platform = apk.getPlatform()
            it.packageName = apk.packageName
            it.versionName = apk.version
            it.addMetaExtra("extra_download_type", "下载模拟器")
            // The start time in whole seconds is kept in the metadata, and the listener reads it
            // back for the completion event.
            it.addMetaExtra("simulator_download_start_time", (System.currentTimeMillis() / 1000).toString())
            it.addMetaExtra("download_id", downloadId)
        }

        // The task is added after a 200 ms delay, while the dialog below is shown at once.
        AppExecutors.getInstance().postDelayed(DownloadStartTask(context, downloadEntity), 200)

        val newLocation =
                if (location == EntryLocation.LAUNCH) StringBuilder(location?.value).append("《$gameName》").toString()
                else location?.value
        TrackUtils.logSimulatorDownloadEvent(
            "simulator_download",
            downloadEntity.path.substring(downloadEntity.path.indexOf('/') + 1).removeSuffix(".apk"),
            entity.id,
            entity.name,
            gameId,
            newLocation,
            downloadType,
            ""
        )

        dialog?.show()
    }

    /**
     * A null entity or a null APK returns quietly; the dialog is then built but never shown.
     */
    private fun resumeDownload(context: Context, simulatorEntity: SimulatorEntity?) {
        if (simulatorEntity == null) return
        val apk = simulatorEntity.apk ?: return
        val downloadEntity = DownloadManager.getInstance(context).getDownload(apk.url)
        // Caches the entity under its name before any download branch runs.
        HaloApp.putCache(simulatorEntity.name, simulatorEntity)
        if (downloadEntity != null) {
            when (downloadEntity.status) {
                // Paused, waiting, network-error and timeout tasks are resumed in place after a
                // 200 ms delay instead of being created again.
                DownloadStatus.pause,
                DownloadStatus.subscribe,
                DownloadStatus.neterror,
                DownloadStatus.timeout -> {
                    DownloadManager.getInstance(context).addObserver(progressListener)
                    AppExecutors.getInstance().postDelayed(DownloadResumeTask(context, downloadEntity), 200)
                    dialog?.show()
                }
                // A finished task only notifies the registry; no dialog is shown and no listener
                // is added.
                DownloadStatus.done -> {
                    DownloadRegistry.INSTANCE.notifyEntryChanged(downloadEntity)
                }
                else -> {
                    startDownload(context, apk, simulatorEntity)
                }
            }
        } else {
            startDownload(context, apk, simulatorEntity)
        }
    }

    /**
     * Runs on the executor after the delay and adds the prepared entry to the download manager.
     */
    private class DownloadStartTask(
        private val context: Context, private val entity: DownloadEntity
    ) : Runnable {
        override fun run() {
            DownloadManager.getInstance(context).addDownload(entity)
        }
    }

    /**
     * Runs on the executor after the delay and resumes the existing entry.
     */
    private class DownloadResumeTask(
        private val context: Context, private val entity: DownloadEntity
    ) : Runnable {
        override fun run() {
            DownloadManager.getInstance(context).resumeDownload(entity, true)
        }
    }
}
