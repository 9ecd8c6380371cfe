/*
 * Turns a download task's state into one system notification per download and keeps a single group
 * summary notification in step with those notifications. showDownloadNotification picks the text,
 * click action and sort order from the task's status and unzip meta, then either posts the
 * notification or cancels it. Every download notification shares one id and is told apart by its
 * download path, used as the tag, which is how updateGroupSummary counts them. The summary is
 * refreshed right away after a post, or 100 ms later through NotificationCheckTask after a cancel.
 * Progress posts are throttled per path in state guarded by the synchronized entry point.
 */
package com.gh.common.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context.NOTIFICATION_SERVICE
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.gh.common.AppExecutors
import com.gh.common.xapk.XapkUnzipStatus
import com.ghyx.game.R
import com.fenrovio.assistant.HaloApp
import com.fenvifen.download.DownloadEntity
import com.fenvifen.download.DownloadStatus

object DownloadNotifier {

    // 单个下载任务的通知 id
    private const val NOTIFICATION_ID = 888

    // 下载聚合通知的 id
    private const val NOTIFICATION_ID_GROUP = 889

    /**
     * Holds the time in ms of the last progress post for each download path. It is private and
     * written only inside the synchronized showDownloadNotification.
     */
    private val lastProgressNotifyTimes = LinkedHashMap<String, Long>()

    @JvmStatic
    @Synchronized
    fun showDownloadNotification(entity: DownloadEntity) {

        val manager = getNotificationManager()

        // Used as the PendingIntent request code. Extras do not count when broadcast intents are
        // matched, so a per-game code keeps FLAG_UPDATE_CURRENT from overwriting another
        // download's intent that has the same action.
        val notifyId = (entity.gameId + entity.packageName).hashCode()
        val unzipStatus = entity.meta["unzip_status"]

        // Silent-update and emulator downloads return before anything is posted or cancelled, and
        // the group summary is left untouched.
        if (entity.getMetaExtra("extra_download_type") == "静默更新") {
            return
        }

        if (entity.getMetaExtra("extra_download_type") == "下载模拟器") {
            return
        }

        // A finished download whose unzip did not fail gets the install broadcast, carrying the
        // entity as JSON plus its path. Every other state, including unzip failure, gets the
        // download broadcast.
        val mIntent = Intent().apply {
            if (entity.status == DownloadStatus.done && unzipStatus != XapkUnzipStatus.FAILURE.name) {
                putExtra("data", GsonUtils.toJson(entity))
                putExtra("path", entity.path)
                action = "com.gh.gamecenter.INSTALL"
            } else {
                action = "com.gh.gamecenter.DOWNLOAD"
            }
        }
        val pendingIntent = PendingIntent.getBroadcast(HaloApp.getInstance().application, notifyId, mIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        // The channel is created on every call from Android O on. Creating a channel whose id
        // already exists keeps that channel's existing importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel("download", "download", NotificationManager.IMPORTANCE_LOW)
            manager.createNotificationChannel(notificationChannel)
        }

        val when1 = System.currentTimeMillis()
        val when2 = when1 / 1000
        val when3 = when2 / 60
        // Truncates the timestamp to the whole minute, so updates within the same minute keep the
        // same when value. For example, 125,999 ms becomes 125 s, then 2 min, then 120,000 ms.
        val when4 = when3 * 60 * 1000

        // 创建一个 builder
        val builder = NotificationCompat.Builder(HaloApp.getInstance().application, "download").apply {
            setContentTitle(entity.name)
            setSmallIcon(getSmallIcon())
            setContentIntent(pendingIntent)
            setGroup("download_group_key")
            setWhen(when4)
            // On unzip failure only the failure text is set, and no progress bar is added.
            if (unzipStatus == XapkUnzipStatus.FAILURE.name) {
                setContentText("《${entity.name}》解压失败，点击查看详情~")
            } else {
                when (entity.status) {
                    DownloadStatus.downloading -> {
                        val left = FormatUtils2.formatRemainingTime(entity.size, entity.progress, (entity.speed) * 1024)
                        val textProgress = "${FormatUtils2.formatSpeed(entity.speed)}(剩${left})"
                        setContentText(textProgress)
                    }
                    DownloadStatus.done -> {
                        setContentText("下载完成，点击立即安装")
                    }
                    DownloadStatus.waiting -> {
                        setContentText("等待中")
                    }
                    DownloadStatus.subscribe,
                    DownloadStatus.timeout,
                    DownloadStatus.neterror -> {
                        setContentText("已暂停，连接WiFi自动下载")
                    }
                    else -> {
                        setContentText("暂停中")
                    }
                }
                // The bar max is 100, and toInt drops any fraction, so a percent of 42.9 shows as
                // 42.
                setProgress(100, entity.percent.toInt(), false)
            }
            // Sort keys order notifications within the group as strings: finished (A), then
            // downloading (B), then every other state (C). Only finished notifications cancel
            // themselves when tapped.
            if (entity.status == DownloadStatus.done) {
                setSortKey("A")
                setAutoCancel(true)
            } else if (entity.status == DownloadStatus.downloading) {
                setSortKey("B")
            } else {
                setSortKey("C")
            }
        }

        // Stays true unless the try block handles the notification. A true value leads to
        // cancelling this path's notification below.
        var shouldCancel = true
        try {
            val notify = builder.build()
            // FLAG_NO_CLEAR is added in every case. On unzip failure, FLAG_AUTO_CANCEL is added on
            // top.
            notify.flags = notify.flags or Notification.FLAG_NO_CLEAR
            if (unzipStatus == XapkUnzipStatus.FAILURE.name) {
                notify.flags = notify.flags or Notification.FLAG_AUTO_CANCEL
            } else {
                notify.flags = notify.flags or Notification.FLAG_NO_CLEAR
            }
            // Deleted, cancelled, hijacked, not-found and overflow states skip posting.
            // shouldCancel therefore stays true, and any notification for this path is removed.
            if (entity.status !in arrayOf(DownloadStatus.delete, DownloadStatus.cancel, DownloadStatus.hijack, DownloadStatus.notfound, DownloadStatus.overflow)) {
                // 下载完成之后，如果是拉起安装状态时，触发安装的时候不弹出通知，其他时候弹出通知
                val isInstalling = entity.status == DownloadStatus.done && !entity.meta["triggered_installation"].isNullOrEmpty() && unzipStatus != XapkUnzipStatus.FAILURE.name
                // A finished download that has already triggered installation, and a finished
                // simulator game, are cancelled instead of shown.
                if (!isInstalling && !(entity.status == DownloadStatus.done && entity.isSimulatorGame())) {

                    if (entity.status != DownloadStatus.downloading) {
                        // 非下载状态都触发一次通知（比如暂停）
                        manager.notify(entity.path, NOTIFICATION_ID, notify)
                    } else {
                        // 下载中的通知每 2 秒最多更新一次
                        val ms = lastProgressNotifyTimes[entity.path]
                        val now = System.currentTimeMillis()
                        // Example: after a post at 10,000 ms, an update at 11,500 is dropped and
                        // one at 12,001 is posted. A dropped update still clears shouldCancel, so
                        // the previous progress notification stays.
                        if (ms == null || now - ms > 2000) {
                            lastProgressNotifyTimes[entity.path] = now
                            manager.notify(entity.path, NOTIFICATION_ID, notify)
                        }
                    }
                    shouldCancel = false

                }
            }
        } catch (ignore: Throwable) {
            // A failure while building or posting counts as not cancelled, so the summary is
            // refreshed instead.
            shouldCancel = false
        }

        if (shouldCancel) {
            try {
                manager.cancel(entity.path, NOTIFICATION_ID)
            } catch (ignore: Throwable) {
            }
        }

        if (shouldCancel) {
            // 取消通知后延迟 100 ms 再按需更新聚合通知
            AppExecutors.getMainExecutor().postDelayed(NotificationCheckTask, 100)
        } else {
            // 聚合通知需要在每个下载相关的事件触发时更新
            updateGroupSummary()
        }
    }

    /**
     * RomNameCheck runs once, on the first icon lookup, and its result is then reused.
     */
    private val isSpecialRom by lazy(RomNameCheck)

    private fun getSmallIcon() = if (isSpecialRom) R.drawable.ic_notification else R.mipmap.logo

    private fun getNotificationManager(): NotificationManager {
        return HaloApp.getInstance().application.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Called after every showDownloadNotification and from NotificationCheckTask. It counts active
     * notifications by id alone, so every download notification counts, whatever its tag. It acts
     * only on Android N and above, and any error is swallowed.
     */
    fun updateGroupSummary() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val manager = getNotificationManager()
                val activeNotifications = manager.activeNotifications
                var normalCount = 0
                var summaryCount = 0
                for (notification in activeNotifications) {
                    if (notification.id == NOTIFICATION_ID) {
                        normalCount++
                    }
                    if (notification.id == NOTIFICATION_ID_GROUP) {
                        summaryCount++
                    }
                }
                // When both kinds exist, or neither does, nothing changes.
                if (normalCount == 0 && summaryCount != 0) {
                    // 如果没有任何普通通知，但存在聚合通知，那么移除聚合通知
                    manager.cancel(NOTIFICATION_ID_GROUP)
                } else if (normalCount != 0 && summaryCount == 0) {
                    // 如果存在普通通知，但没有聚合通知，那么补上聚合通知
                    val summaryBuilder = NotificationCompat.Builder(HaloApp.getInstance().application, "download").apply {
                        setSmallIcon(getSmallIcon())
                        setGroup("download_group_key")
                        setGroupSummary(true)
                        setStyle(NotificationCompat.InboxStyle().setSummaryText("下载任务"))
                    }
                    val buildSummary = summaryBuilder.build()
                    buildSummary.flags = buildSummary.flags or Notification.FLAG_NO_CLEAR
                    // The summary is posted without a tag, which matches the untagged cancel
                    // above.
                    manager.notify(NOTIFICATION_ID_GROUP, buildSummary)
                }
            }
        } catch (ignore: Throwable) {
        }
    }

}
