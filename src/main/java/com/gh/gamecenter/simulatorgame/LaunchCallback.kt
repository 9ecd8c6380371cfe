/*
 * Marks the adapter as loaded when a game row is found in a launchable state.
 */
package com.gh.gamecenter.simulatorgame

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.SimpleCallback
import com.gh.common.util.getAppString
import com.gh.gamecenter.databinding.SimulatorGameItemBinding
import com.gh.gamecenter.entity.GameEntity
import com.ghyx.game.R

class LaunchCallback(private val binding: SimulatorGameItemBinding, private val adapter: SimulatorGameAdapter, gameEntity: GameEntity, position: Int, holder: RecyclerView.ViewHolder) : SimpleCallback {

    override fun onCallback() {
        val text = binding.gameItemIncluded.downloadBtn.text
        val tag = binding.gameItemIncluded.recentPlayedTag
        // Both conditions must hold: the download button already shows the launch string and the
        // recently played tag is hidden. Otherwise isLoaded is left as it is, and this callback
        // never sets it back to false.
        if (text == getAppString(R.string.launch) && tag.visibility == View.GONE) {
            adapter.isLoaded = true
        }
    }
}
