/*
 * On click, opens the simulator download dialog for the adapter's simulator, taking only the
 * context from the text view, then logs a tracking event with the simulator's type alias.
 */
package com.gh.gamecenter.simulatorgame

import android.view.View
import android.widget.TextView
import com.gh.common.simulator.SimulatorDownloadManager
import com.gh.common.util.TrackUtils2

class DownloadSimulatorListener(private val textView: TextView, private val adapter: SimulatorGameAdapter) : View.OnClickListener {

    override fun onClick(v: View) {
        SimulatorDownloadManager.getInstance().show(textView.context, adapter.simulator, SimulatorDownloadManager.EntryLocation.SIMULATOR_GAME)
        TrackUtils2.trackEvent("我的光环_新", "模拟器游戏", "点击" + adapter.simulator.typeAlias + "+下载模拟器")
    }
}
