/*
 * Binds a list of home recommend entries to the row's data binding and installs one click
 * listener. The listener maps a clicked position back to its entry, reports analytics events and
 * opens that entry's link.
 */
package com.gh.gamecenter.home

import android.view.View
import com.gh.base.BaseRecyclerViewHolder
import com.gh.base.OnViewClickListener
import com.gh.common.util.DirectUtils
import com.gh.common.util.MtaHelper
import com.gh.gamecenter.databinding.HomeRecommendItemBinding
import com.gh.gamecenter.entity.HomeRecommend

class HomeRecommendItemViewHolder(val binding: HomeRecommendItemBinding) : BaseRecyclerViewHolder<Any>(binding.root) {

    fun bindRecommends(recommends: List<HomeRecommend>) {
        binding.recommendList = recommends
        binding.clickListener = object : OnViewClickListener<Int> {
            override fun onViewClick(view: View?, position: Int) {
                // A position at or past the end of the bound list is ignored, with nothing
                // reported or opened.
                if (position >= recommends.size) return

                // The reported label is 1-based: a click at position 0 is sent as "1".
                MtaHelper.reportEvent("首页_新", "推荐入口_点击", (position + 1).toString())

                val recommend = recommends[position]
                // Entries with this link type log one extra event before their link opens.
                if (recommend.linkType == "top_game_comment") {
                    MtaHelper.reportEvent("安利墙", "进入", "首页推荐入口")
                }
                DirectUtils.openLink(binding.root.context, recommend.transformLinkEntity(), "",
                        "新首页-推荐入口")
            }
        }
    }
}
