/*
 * Click handler that opens the simulator download dialog for the adapter's simulator at the
 * SIMULATOR_GAME location. It then logs an analytics event whose label joins the simulator's
 * typeAlias with a fixed suffix.
 */
package com.gh.gamecenter.simulatorgame

import android.view.View
import android.widget.TextView
import com.gh.common.simulator.SimulatorDownloadManager
import com.gh.common.util.MtaHelper

internal class SimulatorGameListAdapterOnBindViewHolderInlinedRunLambda2(private val textView: TextView, private val adapter: SimulatorGameListAdapter) : View.OnClickListener {
    override fun onClick(view: View) {
        SimulatorDownloadManager.getInstance().show(textView.context, adapter.simulator, SimulatorDownloadManager.SimulatorLocation.SIMULATOR_GAME)
        MtaHelper.reportEvent("我的光环_新", "模拟器游戏", "点击" + adapter.simulator.typeAlias + "+更新模拟器")
    }
}
