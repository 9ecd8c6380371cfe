package com.gh.gamecenter.qa.questions.edit

import com.gh.common.util.NotificationHelper
import com.gh.gamecenter.entity.NotificationUgc

object TagsSelectFragmentOnCreateClosure4x1 : Runnable {

    /**
     * This shows the same hint as TagsSelectFragmentOnCreateClosure2x1, as a separate Runnable.
     */
    override fun run() {
        NotificationHelper.showNotificationHintIfNeeded(NotificationUgc.QUESTION)
    }
}
