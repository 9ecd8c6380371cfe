/*
 * Opens a filter popup from a rating item's filter label; when the user picks a different option,
 * the label shows it, the list filter is reapplied with the current sort text, and a tracking
 * event is logged.
 */
package com.gh.gamecenter.gamedetail.rating

import android.view.View
import com.gh.common.util.TrackUtils2
import com.gh.gamecenter.databinding.RatingItemBinding

internal class FilterClickListener(private val binding: RatingItemBinding,
                                   private val adapter: RatingAdapter,
                                   private val holder: FilterViewHolder) : View.OnClickListener {

    override fun onClick(view: View) {
        holder.showFilterPopup(binding.filter, 102, binding.filter.text.toString(),
                { text ->
                    if (text != binding.filter.text) {
                        binding.filter.text = text
                        adapter.mListViewModel.applyFilter(binding.sort.text.toString(), text)
                        TrackUtils2.trackEvent("游戏详情_新","评论Tab-筛选-$text",adapter.mListViewModel.game.name)
                    }
                })
    }
}
