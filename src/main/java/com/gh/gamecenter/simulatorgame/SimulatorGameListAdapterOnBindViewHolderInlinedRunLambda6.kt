/*
 * Click handler for an item's options icon that opens the adapter's single-option popup, anchored
 * to that icon, for the bound game. position and holder are stored but not read.
 */
package com.gh.gamecenter.simulatorgame

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.databinding.SimulatorGameItemBinding
import com.gh.gamecenter.entity.GameEntity
import com.ghyx.game.R

internal class SimulatorGameListAdapterOnBindViewHolderInlinedRunLambda6(private val binding: SimulatorGameItemBinding,
                                                                         private val adapter: SimulatorGameListAdapter,
                                                                         private val entity: GameEntity,
                                                                         private val position: Int,
                                                                         private val holder: RecyclerView.ViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        // The third argument is true only when the download button's text equals the launch string
        // at click time. The popup therefore follows what the button currently shows.
        adapter.showSingleOptionWindow(binding.optionsIv, entity, binding.gameItemIncluded.downloadBtn.text == adapter.context.getString(R.string.launch))
    }
}
