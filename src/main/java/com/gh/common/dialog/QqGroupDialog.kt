/*
 * Asks the user to join a QQ group after an application and makes sure the caller's callback runs
 * on every path. If the activity is finishing, the callback runs at once; otherwise it runs after
 * either button is pressed.
 */
package com.gh.common.dialog

import android.view.Gravity
import androidx.appcompat.app.AppCompatActivity
import com.gh.common.util.AppRouter
import com.gh.common.util.DialogUtils

/**
 * Shown after a moderator application is sent: asks the user to join the moderators' QQ group.
 * "加入QQ群" opens the group by its key (AppRouter.openQqGroup); either button closes the dialog and
 * then runs the callback, so the caller's follow-up (reloading the status) always happens once.
 */
object QqGroupDialog {

    @JvmStatic
    fun show(activity: AppCompatActivity, qqGroup: String, qqGroupKey: String, callback: () -> Unit) {
        // A finishing activity can't show a dialog, so the callback runs straight away and no
        // dialog is built.
        if (activity.isFinishing) {
            callback()
            return
        }
        DialogUtils.showAlertDialog(
            activity,
            "申请已提交",
            "请加入版主QQ群：$qqGroup，审核结果和版主事务会在群内通知。",
            "暂不加入",
            "加入QQ群",
            Gravity.CENTER,
            false,
            { callback() },
            {
                AppRouter.openQqGroup(activity, qqGroupKey)
                callback()
            }
        )
    }
}
