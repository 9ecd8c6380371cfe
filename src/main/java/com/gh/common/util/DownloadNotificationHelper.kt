/*
 * Mirrors download state into grouped system notifications. addOrUpdateDownloadNotification is
 * synchronized and turns a DownloadEntity into one notification, tagged by the entity path under a
 * shared id. It picks the text, progress, sort key and tap broadcast from the status and the xapk
 * unzip status, or cancels the notification for finished or removed states. Posts while
 * downloading are throttled per path through lastUpdateTimes. Afterwards updateSummaryNotification
 * counts active notifications by id and posts or removes one group summary, so the group has a
 * header only while a download notification is showing.
 */
package com.gh.common.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.gh.common.AppExecutor
import com.gh.common.xapk.XapkUnzipStatus
import com.ghyx.game.R
import com.fenrovio.assistant.HaloApp
import com.fenvifen.download.DownloadEntity
import com.fenvifen.download.DownloadStatus
import com.jallenix.rom.checker.RomIdentifier

object DownloadNotificationHelper {
    private const val kChannelId = "download"
    private const val kGroupKey = "download_group_key"
    /**
     * Used as the notification id for every download, with the path as the tag. All downloads
     * share id 888, and summary counting relies on that shared id.
     */
    private const val kNotificationTag = 888
    private const val kSummaryTag = 889

    /**
     * Keyed by entity path, this map holds the time of the last posted downloading notification.
     * It is read and written only inside the synchronized method.
     */
    private val lastUpdateTimes = mutableMapOf<String, Long>()

    /**
     * Evaluated once: when the ROM checker reports no version name, the drawable icon is used
     * instead of the mipmap logo.
     */
    private val mShouldUseAlternativeNotificationIcon by lazy {
        RomIdentifier.getRom().versionName == null
    }

    private val notificationManager: NotificationManager
        get() = HaloApp.getInstance().application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @JvmStatic
    @Synchronized
    fun addOrUpdateDownloadNotification(entity: DownloadEntity) {
        val notificationManager = this@DownloadNotificationHelper.notificationManager
        // This hash is used only as the PendingIntent request code. Each download thus gets its
        // own intent, whose extras FLAG_UPDATE_CURRENT refreshes. The notification itself is
        // addressed by path and kNotificationTag.
        val notificationId = (entity.url + entity.gameId).hashCode()
        val unzipStatus = entity.meta["unzip_status"] as String?

        if (entity.getMetaExtra("extra_download_type") == "静默更新") {
            return
        }

        if (entity.getMetaExtra("extra_download_type") == "下载模拟器") { // 如果是模拟器的下载，不应该有通知栏的显示
            return
        }

        val intent = Intent()
        // Tapping a finished download whose unzip did not fail broadcasts the install action, with
        // the entity as JSON and its path. Every other state broadcasts the download action.
        if (entity.status == DownloadStatus.done && unzipStatus != XapkUnzipStatus.FAILURE.name) {
            intent.putExtra("data", GsonUtils.toJson(entity))
            intent.putExtra("path", entity.path)
            intent.action = "com.gh.gamecenter.INSTALL"
        } else {
            intent.action = "com.gh.gamecenter.DOWNLOAD"
        }

        val pendingIntent = PendingIntent.getBroadcast(HaloApp.getInstance().application, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(NotificationChannel(kChannelId, kChannelId, NotificationManager.IMPORTANCE_LOW))
        }

        // Worked example: 90,500 ms becomes 90 s, then 1 min, then 60,000 ms. The shown time
        // therefore changes at most once a minute.
        val date = System.currentTimeMillis() / 1000 / 60 * (60 * 1000)  // round down to the minute
        val builder = NotificationCompat.Builder(HaloApp.getInstance().application, kChannelId)
                .setContentTitle(entity.name)
                .setSmallIcon(notificationIcon)
                .setContentIntent(pendingIntent)
                .setGroup(kGroupKey)
                .setWhen(date)

        // An unzip failure overrides the status text, and the check further down leaves out the
        // progress bar.
        if (unzipStatus == XapkUnzipStatus.FAILURE.name) {
            builder.setContentText("《${entity.name}》解压失败，点击查看详情~")
        } else when (entity.status) {
            DownloadStatus.waiting -> builder.setContentText("等待中")
            DownloadStatus.downloading -> {
                val speedStr = SpeedUtils.formatSpeed(entity.speed)
                val remainingTime = SpeedUtils.formatRemainingTime(entity.size, entity.progress, (entity.speed * 1024).toLong())
                builder.setContentText(String.format("%s(剩%s)", speedStr, remainingTime))
            }
            DownloadStatus.subscribe,
            DownloadStatus.timeout,
            DownloadStatus.neterror -> builder.setContentText("已暂停，连接WiFi自动下载")
            DownloadStatus.done -> builder.setContentText("下载完成，点击立即安装")
            else -> builder.setContentText("暂停中")
        }

        if (unzipStatus != XapkUnzipStatus.FAILURE.name) {
            builder.setProgress(100, entity.percent.toInt(), false)
        }

        // Sort keys order the group as finished ("A"), then downloading ("B"), then everything
        // else ("C"). Finished entries also auto-cancel when tapped.
        if (entity.status == DownloadStatus.done) {
            builder.setSortKey("A")
            builder.setAutoCancel(true)
        } else if (entity.status == DownloadStatus.downloading) {
            builder.setSortKey("B")
        } else {
            builder.setSortKey("C")
        }

        var needUpdateSummary = false
        runCatching {
            val notification = builder.build()
            // FLAG_NO_CLEAR keeps the notification through clear-all. For an unzip failure,
            // FLAG_AUTO_CANCEL is added on top, so tapping dismisses it.
            notification.flags = notification.flags or Notification.FLAG_NO_CLEAR

            if (unzipStatus == XapkUnzipStatus.FAILURE.name) {
                notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
            } else {
                notification.flags = notification.flags or Notification.FLAG_NO_CLEAR
            }
            // Removed or failed states, a finished download whose installation was triggered, and
            // a finished simulator game all drop the notification. They set needUpdateSummary so
            // the summary is recounted with a delay.
            if (entity.status == DownloadStatus.delete ||
                    entity.status == DownloadStatus.cancel ||
                    entity.status == DownloadStatus.hijack ||
                    entity.status == DownloadStatus.notfound ||
                    entity.status == DownloadStatus.overflow) {
                needUpdateSummary = true
                notificationManager.cancel(entity.path, kNotificationTag)
            } else if (entity.status == DownloadStatus.done
                    && !(entity.meta["triggered_installation"] as CharSequence?).isNullOrEmpty()
                    && unzipStatus != XapkUnzipStatus.FAILURE.name) {
                needUpdateSummary = true
                notificationManager.cancel(entity.path, kNotificationTag)
            } else if (entity.status == DownloadStatus.done && entity.isSimulatorGame()) {
                needUpdateSummary = true
                notificationManager.cancel(entity.path, kNotificationTag)
            } else {
                // Non-downloading states post at once. return@runCatching leaves only the lambda,
                // so the summary update below still runs.
                if (entity.status != DownloadStatus.downloading) {
                    notificationManager.notify(entity.path, kNotificationTag, notification)
                    return@runCatching
                }

                // 下载中的通知 2000 毫秒内仅更新一次
                val lastUpdateTime = lastUpdateTimes[entity.path]
                val timestamp = System.currentTimeMillis()
                // Example: posts at t=0, skips at 1500 and at 2000 (not greater than 2000), then
                // posts at 2001. A done status bypasses this, so the final state always shows.
                if (lastUpdateTime == null || timestamp - lastUpdateTime > 2000) {
                    lastUpdateTimes[entity.path] = timestamp
                    notificationManager.notify(entity.path, kNotificationTag, notification)
                }
            }
        }.onFailure {
            it.printStackTrace()
        }

        // The delay keeps the count in updateSummaryNotification from running in the same call as
        // the cancellation.
        if (needUpdateSummary) {
            // 通知被取消后，延迟 100 毫秒再更新聚合概览
            AppExecutor.uiExecutor.executeDelayed(Runnable { updateSummaryNotification() }, 100)
        } else {
            updateSummaryNotification()
        }
    }


    /**
     * Only runs on Android N and later. Download notifications are found by their shared id,
     * whatever their path tag. The summary is posted with no tag under kSummaryTag, which the
     * tagless cancel matches. The summary is added only when downloads exist and it is absent, and
     * removed only when none remain. Otherwise nothing happens, so an existing summary is not
     * reposted on every update.
     */
    private fun updateSummaryNotification() {
        runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val manager = notificationManager
                val statusBarNotifications = manager.activeNotifications
                var foundDownloadNotification = 0
                var foundSummaryNotification = 0
                statusBarNotifications.forEach { item ->
                    if (item.id == kNotificationTag) {
                        foundDownloadNotification++
                    }

                    if (item.id == kSummaryTag) {
                        foundSummaryNotification++
                    }
                }

                if (foundDownloadNotification == 0 && foundSummaryNotification != 0) {
                    // 取消通知栏聚合概览
                    manager.cancel(kSummaryTag)
                } else if (foundDownloadNotification != 0 && foundSummaryNotification == 0) {
                    // 发通知栏聚合概览
                    val builder = NotificationCompat.Builder(HaloApp.getInstance().application, kChannelId)
                            .setSmallIcon(notificationIcon)
                            .setGroup(kGroupKey)
                            .setGroupSummary(true)
                            .setStyle(NotificationCompat.BigTextStyle().setSummaryText("下载任务"))

                    val notification = builder.build()
                    notification.flags = notification.flags or Notification.FLAG_NO_CLEAR
                    manager.notify(kSummaryTag, notification)
                }
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    private val notificationIcon: Int
        get() = if (mShouldUseAlternativeNotificationIcon) R.drawable.ic_notification else R.mipmap.logo
}
