/*
 * Singleton Runnable that shows the ANSWER notification reminder each time it runs, so it can be
 * posted to an executor.
 */
package com.gh.gamecenter.qa.answer.edit

import com.gh.common.util.NotificationReminder
import com.gh.gamecenter.entity.NotificationUgc

object NotifyAnswerTask : Runnable {
    override fun run() {
        NotificationReminder.showNotification(NotificationUgc.ANSWER)
    }
}
