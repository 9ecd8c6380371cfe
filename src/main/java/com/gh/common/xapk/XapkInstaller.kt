/*
 * Installs downloaded packages: an xapk is unzipped on its own XapkUnzipThread, and any other file
 * goes straight to PackageInstaller. The installer is the listener for every thread it starts and
 * tracks those threads in a synchronized map keyed by download path, so a path already in the map
 * is not unzipped again. Callbacks write unzip_percent, unzip_status and xapk_package_path into
 * the entity meta, notify DownloadRegistry and persist through DownloadManager. onSuccess installs
 * the apk path that onUnzipped recorded earlier.
 */
package com.gh.common.xapk

import android.content.Context
import android.os.Build
import com.gh.common.AppExecutor
import com.gh.common.exposure.meta.MetaUtil
import com.gh.common.util.DeviceUtils
import com.gh.common.util.DownloadNotificationHelper
import com.gh.common.util.MtaHelper
import com.gh.common.util.PackageInstaller
import com.gh.common.util.substringAfterLastDot
import com.gh.common.util.logError
import com.gh.common.util.validateMessage
import com.gh.download.DownloadManager
import com.fenrovio.assistant.HaloApp
import com.fenvifen.download.DownloadRegistry
import com.fenvifen.download.DownloadEntity
import com.fenvifen.utils.Utils
import java.text.DecimalFormat
import java.util.Collections

object XapkInstaller : IXapkUnzipListener {
    /**
     * Replaced by each install call's context, which later callbacks use for DownloadManager and
     * PackageInstaller.
     */
    private var mContext = HaloApp.getInstance().application.applicationContext
    private val mXapkUnzipThreadMap = Collections.synchronizedMap(HashMap<String, XapkUnzipThread>())

    @JvmStatic
    fun install(context: Context, downloadEntity: DownloadEntity, showUnzipTip: Boolean) {
        this.mContext = context
        if ("xapk" == downloadEntity.path.substringAfterLastDot()) {
            unzip(downloadEntity)
            if (showUnzipTip) {
                Utils.showToast(this.mContext, "解压过程请勿退出光环助手！")
            }
        } else {
            logError("如果是Apk包请使用PackageInstaller进行安装")
            PackageInstaller.install(mContext, downloadEntity)
        }
    }

    private fun unzip(entity: DownloadEntity) {
        // A thread is started only when none is stored for this path; onCancel, onFailure or
        // onSuccess removes it again.
        if (mXapkUnzipThreadMap[entity.path] == null) {
            val unzipThread = XapkUnzipThread(entity, this)
            unzipThread.start()
            mXapkUnzipThreadMap[entity.path] = unzipThread
        }
    }

    override fun onProgress(downloadEntity: DownloadEntity, unzipPath: String, zipSize: Long,
                            unzipProgress: Long) {
        // Meta changes and registry notifications are made on the UI executor.
        AppExecutor.uiExecutor.execute {
            val df = DecimalFormat("#.0")
            // Example: 512 of 2048 gives 25.0 and 1 of 3 gives 33.3; a result that does not parse
            // back as a double, or any other throwable, falls back to 0.0.
            val progress = try {
                df.format((unzipProgress.toFloat() / zipSize.toFloat()) * 100).toDouble()
            } catch (e: Throwable) {
                e.printStackTrace()
                0.0
            }
            downloadEntity.meta["unzip_percent"] = progress.toString()
            downloadEntity.meta["unzip_status"] = XapkUnzipStatus.UNZIPPING.name
            DownloadRegistry.INSTANCE.notifyEntryChanged(downloadEntity)
        }
    }

    override fun onUnzipped(downloadEntity: DownloadEntity, unzipPath: String) {
        // Only a path ending in apk is kept, so other unzipped files leave xapk_package_path
        // unchanged; this runs on the caller's thread and persists at once.
        if ("apk" == unzipPath.substringAfterLastDot()) {
            downloadEntity.meta["xapk_package_path"] = unzipPath
            DownloadManager.getInstance(mContext).updateEntry(downloadEntity)
        }
    }

    override fun onCancel(downloadEntity: DownloadEntity) {
        // Removed first so that a later install of the same path can start a new thread.
        mXapkUnzipThreadMap.remove(downloadEntity.path)
        AppExecutor.uiExecutor.execute {
            downloadEntity.meta["unzip_percent"] = "0.0"
            downloadEntity.meta["unzip_status"] = XapkUnzipStatus.CANCEL.name
            DownloadRegistry.INSTANCE.notifyEntryChanged(downloadEntity)
            DownloadManager.getInstance(mContext).updateEntry(downloadEntity)
        }
    }

    override fun onFailure(downloadEntity: DownloadEntity, exception: Exception) {
        mXapkUnzipThreadMap.remove(downloadEntity.path)
        AppExecutor.uiExecutor.execute {
            downloadEntity.meta["unzip_status"] = XapkUnzipStatus.FAILURE.name
            DownloadNotificationHelper.addOrUpdateDownloadNotification(downloadEntity)
            DownloadRegistry.INSTANCE.notifyEntryChanged(downloadEntity)
            DownloadManager.getInstance(mContext).updateEntry(downloadEntity)
        }
        // Reported on the calling thread, outside the UI task, with device, network and game
        // details.
        MtaHelper.reportEvent("解压失败",
                "安卓版本", Build.VERSION.RELEASE,
                "IMEI", MetaUtil.getImei(),
                "光环版本", "4.3.8",
                "厂商", Build.MANUFACTURER,
                "机型", Build.MODEL,
                "游戏", downloadEntity.name,
                "网络状态", DeviceUtils.getNetworkType(HaloApp.getInstance().application))
    }

    override fun onSuccess(downloadEntity: DownloadEntity) {
        mXapkUnzipThreadMap.remove(downloadEntity.path)
        AppExecutor.uiExecutor.execute {
            // Throws if onUnzipped never stored an apk path for this entity.
            val apkFile = checkNotNull(downloadEntity.meta["xapk_package_path"])
            PackageInstaller.install(mContext, apkFile)
            downloadEntity.meta["unzip_percent"] = "100.0"
            downloadEntity.meta["unzip_status"] = XapkUnzipStatus.SUCCESS.name
            DownloadRegistry.INSTANCE.notifyEntryChanged(downloadEntity)
            DownloadManager.getInstance(mContext).updateEntry(downloadEntity)
        }
    }

    @JvmStatic
    fun cancel(downloadEntity: DownloadEntity) {
        val thread = mXapkUnzipThreadMap[downloadEntity.path]
        if (thread != null) {
            // Only the flag is set here; the map entry stays until one of the removing callbacks
            // runs.
            thread.setCancelled(true)
        } else {
            onCancel(downloadEntity) // 线程被移除(可能执行完了)，直接走取消逻辑
        }
    }
}
