/*
 * Opens the holder's pop-up for the sort label, passing 101 and the current label text. A
 * different choice updates the label, reapplies the list with the new sort plus the current filter
 * text, and logs the choice.
 */
package com.gh.gamecenter.gamedetail.rating

import android.view.View
import com.gh.common.util.MtaHelper
import com.gh.gamecenter.databinding.RatingItemBinding

class RatingItemSortClickListener(private val binding: RatingItemBinding,
                                  private val adapter: RatingAdapter,
                                  private val holder: RatingItemViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.showPopWindow(binding.sort, 101, binding.sort.text.toString()) {
            if (it != binding.sort.text) {
                binding.sort.text = it
                // Both values are always passed together, so changing the sort keeps the filter
                // already chosen.
                adapter.mListViewModel.applyFilter(it, binding.filter.text.toString())
                MtaHelper.reportEvent("游戏详情_新", "评论Tab-排序-" + it, adapter.mListViewModel.game.name)
            }
        }
    }
}
