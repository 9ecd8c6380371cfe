/*
 * Runnable singleton whose run does the same as QuestionsReloadTask: it asks NotificationReminder
 * to check and show the QUESTION hint.
 */
package com.gh.gamecenter.qa.questions.edit

import com.gh.common.util.NotificationReminder
import com.gh.gamecenter.entity.NotificationUgc

object QuestionsSyncTask: Runnable{
    override fun run() {
        NotificationReminder.checkAndShowHint(NotificationUgc.QUESTION)
    }
}
