/*
 * Click handler for an item's select box in edit mode. It flips the checkbox and copies the new
 * state into the adapter's selectList. It then moves the adapter between modes 101 and 102 as the
 * all-checked state changes, redrawing row 0 each time. entity and holder are held but never read.
 */
package com.gh.gamecenter.simulatorgame

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.databinding.SimulatorGameItemBinding
import com.gh.gamecenter.entity.GameEntity

internal class SimulatorGameListAdapterOnBindViewHolderInlinedRunLambda4(private val binding: SimulatorGameItemBinding,
                                                                         private val adapter: SimulatorGameListAdapter,
                                                                         private val entity: GameEntity,
                                                                         private val position: Int,
                                                                         private val holder: RecyclerView.ViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        val selectIcon = binding.gameItemIncluded.selectIv
        selectIcon.isChecked = !selectIcon.isChecked
        // Adapter positions are one ahead of selectList because row 0 is the header that gets
        // redrawn below, so position 3 writes selectList[2]. A position of 0 would index -1 and
        // throw.
        adapter.selectList[position - 1] = selectIcon.isChecked
        // Switch the header's select-all state once every item is checked or one gets unchecked
        when (adapter.mode) {
            101 -> if (!adapter.selectList.contains(false)) {
                adapter.mode = 102
                adapter.notifyItemChanged(0)
            }
            102 -> if (adapter.selectList.contains(false)) {
                adapter.mode = 101
                adapter.notifyItemChanged(0)
            }
        }
    }
}
