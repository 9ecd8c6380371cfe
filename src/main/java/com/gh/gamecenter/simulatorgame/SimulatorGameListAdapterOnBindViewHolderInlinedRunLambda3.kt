/*
 * Click handler that matches its sibling handler except for the event label suffix. It shows the
 * simulator download dialog for adapter.simulator at SIMULATOR_GAME, then logs an analytics event
 * built from typeAlias.
 */
package com.gh.gamecenter.simulatorgame

import android.view.View
import android.widget.TextView
import com.gh.common.simulator.SimulatorDownloadManager
import com.gh.common.util.MtaHelper

internal class SimulatorGameListAdapterOnBindViewHolderInlinedRunLambda3(private val textView: TextView, private val adapter: SimulatorGameListAdapter) : View.OnClickListener {
    override fun onClick(view: View) {
        SimulatorDownloadManager.getInstance().show(textView.context, adapter.simulator, SimulatorDownloadManager.SimulatorLocation.SIMULATOR_GAME)
        MtaHelper.reportEvent("我的光环_新", "模拟器游戏", "点击" + adapter.simulator.typeAlias + "+下载模拟器")
    }
}
