/*
 * Singleton Runnable that, when run, asks NotificationReminder to check for and show the
 * video-content hint.
 */
package com.gh.gamecenter.qa.video.publish

import com.gh.common.util.NotificationReminder
import com.gh.gamecenter.entity.NotificationUgc

/**
 * 发布视频后的通知提醒任务
 */
object VideoNotificationTask : Runnable {

    override fun run() {
        NotificationReminder.checkAndShowHint(NotificationUgc.VIDEO)
    }
}
