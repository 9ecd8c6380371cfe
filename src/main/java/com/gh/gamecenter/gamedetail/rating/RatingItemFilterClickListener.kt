/*
 * Opens the holder's pop-up for the filter label, passing 102 and the current label text. When the
 * picked option differs from the label, it updates the label, reapplies the list with the current
 * sort plus the new filter, and logs the choice.
 */
package com.gh.gamecenter.gamedetail.rating

import android.view.View
import com.gh.common.util.MtaHelper
import com.gh.gamecenter.databinding.RatingItemBinding

class RatingItemFilterClickListener(private val binding: RatingItemBinding,
                                    private val adapter: RatingAdapter,
                                    private val holder: RatingItemViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.showPopWindow(binding.filter, 102, binding.filter.text.toString()) {
            // Picking the option already shown does nothing, so there is no reload and no event.
            if (it != binding.filter.text) {
                binding.filter.text = it
                adapter.mListViewModel.applyFilter(binding.sort.text.toString(), it)
                MtaHelper.reportEvent("游戏详情_新", "评论Tab-筛选-" + it, adapter.mListViewModel.game.name)
            }
        }
    }
}
