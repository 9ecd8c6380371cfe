/*
 * Shows hot search entries as ranked rows, each with the item's icon, its rank counted from 1 and
 * its keyword. Tapping a row passes that HotSearch item to callBack. A null or empty list gives
 * zero rows. Ranks one to three each get their own text colour, and later ranks share one.
 */
package com.gh.gamecenter.search

import android.content.Context
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.gh.gamecenter.databinding.SearchDefaultHotItemBinding
import com.gh.gamecenter.entity.SettingsEntity.HotSearch
import com.ghyx.game.R
import com.fenvifen.adapter.BaseRecyclerAdapter

class SearchDefaultHotAdapter(context: Context, private val hotSearches: List<HotSearch>?, val callBack: (gameEntity: HotSearch) -> Unit) : BaseRecyclerAdapter<SearchDefaultHotViewHolder>(context) {
    // /////////////////////////////////////////////////////////////////////////
    // override 方法
    // /////////////////////////////////////////////////////////////////////////

    override fun getItemCount() = if (!hotSearches.isNullOrEmpty()) {
        hotSearches.size
    } else {
        0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchDefaultHotViewHolder {
        val binding = SearchDefaultHotItemBinding.bind(mLayoutInflater.inflate(R.layout.search_default_hot_item, parent, false))
        return SearchDefaultHotViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SearchDefaultHotViewHolder, position: Int) {
        // getItemCount is 0 when hotSearches is null, so binding only happens with a non-null list
        // and the !! holds.
        val item = hotSearches!![position]

        with(holder.binding) {
            // bind data
            hotSearch = item
            // Uses rawIcon and falls back to icon when rawIcon is null.
            icon.displayGameIcon(item.rawIcon ?: item.icon, item.iconSubscript)

            // 延迟开启跑马灯
            keywordView.run {
                // Marking the keyword view selected after 500ms starts its marquee scrolling; the
                // check skips a second post when a recycled view is already selected.
                if (this.isSelected == false) {
                    postDelayed({
                        isSelected = true
                    }, 500)
                }
            }

            // set color
            index.text = (position + 1).toString()
            // Positions 0, 1 and 2 use text_ff5151, tag_orange and text_ffbf00, and the rest use
            // text_3a3a3a. Every branch sets both views, so a recycled row never keeps an earlier
            // rank's colour.
            when (position) {
                0 -> {
                    index.setTextColor(ContextCompat.getColor(mContext, R.color.text_ff5151))
                    keywordView.setTextColor(ContextCompat.getColor(mContext, R.color.text_ff5151))
                }

                1 -> {
                    index.setTextColor(ContextCompat.getColor(mContext, R.color.tag_orange))
                    keywordView.setTextColor(ContextCompat.getColor(mContext, R.color.tag_orange))
                }

                2 -> {
                    index.setTextColor(ContextCompat.getColor(mContext, R.color.text_ffbf00))
                    keywordView.setTextColor(ContextCompat.getColor(mContext, R.color.text_ffbf00))
                }

                else -> {
                    index.setTextColor(ContextCompat.getColor(mContext, R.color.text_3a3a3a))
                    keywordView.setTextColor(ContextCompat.getColor(mContext, R.color.text_3a3a3a))
                }
            }

            // set click listener
            holder.itemView.setOnClickListener { callBack.invoke(item) }
        }
    }
}
