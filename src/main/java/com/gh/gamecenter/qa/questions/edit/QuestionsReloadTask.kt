/*
 * Runnable singleton whose run asks NotificationReminder to check and show the hint for the
 * QUESTION notification type.
 */
package com.gh.gamecenter.qa.questions.edit

import com.gh.common.util.NotificationReminder
import com.gh.gamecenter.entity.NotificationUgc

object QuestionsReloadTask: Runnable{
    override fun run() {
        NotificationReminder.checkAndShowHint(NotificationUgc.QUESTION)
    }
}
