package com.gh.gamecenter.qa.questions.edit

import com.gh.common.util.NotificationHelper
import com.gh.gamecenter.entity.NotificationUgc

object TagsSelectFragmentOnCreateClosure2x1 : Runnable {

    /**
     * The question hint appears only if NotificationHelper decides it is needed.
     */
    override fun run() {
        NotificationHelper.showNotificationHintIfNeeded(NotificationUgc.QUESTION)
    }
}
