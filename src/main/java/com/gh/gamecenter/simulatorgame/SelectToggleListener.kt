/*
 * Toggles a row's selection box in editing mode, stores the new state in the adapter's selection
 * list and keeps the header's state in step with that list.
 */
package com.gh.gamecenter.simulatorgame

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.databinding.SimulatorGameItemBinding
import com.gh.gamecenter.entity.GameEntity

class SelectToggleListener(private val binding: SimulatorGameItemBinding, private val adapter: SimulatorGameAdapter, gameEntity: GameEntity, private val position: Int, holder: RecyclerView.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        binding.gameItemIncluded.selectIv.isChecked = !binding.gameItemIncluded.selectIv.isChecked
        // Adapter position 0 is the header, so rows are offset by one: position 3 writes
        // selectList[2].
        adapter.selectList[position - 1] = binding.gameItemIncluded.selectIv.isChecked
        // 根据是否全部选中，切换头部的选择状态
        when (adapter.headerState) {
            // From 102, any unselected entry moves the header to 101; from 101, a list with no
            // unselected entry moves it to 102. Any other state is left alone, and only an actual
            // change rebinds the header.
            102 -> {
                if (adapter.selectList.contains(false)) {
                    adapter.headerState = 101
                    adapter.notifyItemChanged(0)
                }
            }
            101 -> {
                if (!adapter.selectList.contains(false)) {
                    adapter.headerState = 102
                    adapter.notifyItemChanged(0)
                }
            }
        }
    }
}
