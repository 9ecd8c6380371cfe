/*
 * Redirects a click on a game row to a control inside it: the selection box while the adapter is
 * editing, otherwise the options icon, so whatever listeners those controls carry do the work.
 */
package com.gh.gamecenter.simulatorgame

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.databinding.SimulatorGameItemBinding
import com.gh.gamecenter.entity.GameEntity

class ItemForwardClickListener(private val binding: SimulatorGameItemBinding, private val adapter: SimulatorGameAdapter, gameEntity: GameEntity, position: Int, holder: RecyclerView.ViewHolder) : View.OnClickListener {

    override fun onClick(v: View) {
        if (adapter.isEditing) {
            binding.gameItemIncluded.selectIv.performClick()
        } else {
            binding.optionsIv.performClick()
        }
    }
}
