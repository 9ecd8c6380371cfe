/*
 * View holder for a simulator row, lazily resolving its name label and install button by ID when
 * first accessed.
 */
package com.gh.gamecenter.adapter.viewholder

import android.view.View
import android.widget.TextView
import com.gh.base.BaseRecyclerViewHolder
import com.ghyx.game.R
import kotterknife.bindView

class SimulatorManagementViewHolder(view: View) : BaseRecyclerViewHolder<Any>(view) {
    val simulatorName by bindView<TextView>(R.id.simulator_name)

    val simulatorInstallBtn by bindView<TextView>(R.id.simulator_install_btn)
}
