/*
 * Callback that raises the adapter's isSelectAll flag when an item's download button shows the
 * launch label and its recent-played tag is hidden. SimulatorGameListFragment.onResume reads that
 * flag, reloads the list and clears the flag.
 */
package com.gh.gamecenter.simulatorgame

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.EmptyCallback
import com.gh.common.util.getStringById
import com.gh.gamecenter.databinding.SimulatorGameItemBinding
import com.gh.gamecenter.entity.GameEntity
import com.ghyx.game.R

class SimulatorGameListAdapterOnBindViewHolderInlinedRunLambda5(private val binding: SimulatorGameItemBinding,
                                                                private val adapter: SimulatorGameListAdapter,
                                                                private val entity: GameEntity,
                                                                private val position: Int,
                                                                private val holder: RecyclerView.ViewHolder) : EmptyCallback {
    override fun onCallback() {
        // Both conditions must hold. This callback only sets the flag to true and never clears it,
        // so it stays raised until the fragment resets it.
        if (binding.gameItemIncluded.downloadBtn.text == getStringById(R.string.launch) && binding.gameItemIncluded.recentPlayedTag.visibility == View.GONE) {
            adapter.isSelectAll = true
        }
    }
}
