/*
 * Handles the simulator action button in one of two modes fixed at construction. Update reopens
 * the simulator download dialog and logs an event. Uninstall first asks for confirmation and only
 * then requests removal of the simulator's package.
 */
package com.gh.gamecenter.simulatorgame

import android.view.View
import android.widget.TextView
import com.gh.common.simulator.SimulatorDownloadManager
import com.gh.common.util.DialogUtils
import com.gh.common.util.FileNameUtils
import com.gh.common.util.TrackUtils2
import com.gh.common.util.getAppColor
import com.ghyx.game.R

class UpdateOrUninstallListener(private val textView: TextView, private val isUpdate: Boolean, private val adapter: SimulatorGameAdapter) : View.OnClickListener {

    override fun onClick(v: View) {
        if (isUpdate) {
            // 更新模拟器
            SimulatorDownloadManager.getInstance().show(textView.context, adapter.simulator, SimulatorDownloadManager.EntryLocation.SIMULATOR_GAME)
            TrackUtils2.trackEvent("我的光环_新", "模拟器游戏", "点击" + adapter.simulator.typeAlias + "+更新模拟器")
        } else {
            // 展示卸载确认弹框，确定后，执行卸载操作
            val dialog = DialogUtils.showConfirmDialog(adapter.mContext, "卸载模拟器", "即将卸载模拟器，是否确定卸载？",
                    "取消", "确定", {}, object : DialogUtils.ConfirmCallback{
                // Only this confirm path reaches the uninstall call; the cancel action is an empty
                // lambda.
                override fun onConfirm() {
                    FileNameUtils.uninstallApk(adapter.mContext, adapter.simulator.apk?.packageName ?: "")
                }
            })
            // Recolors the dialog's content text after the dialog is shown; each step is a safe
            // call, so a null dialog or a missing view just skips it.
            dialog?.window?.findViewById<TextView>(R.id.content)?.setTextColor(getAppColor(R.color.text_333333))
        }
    }
}
