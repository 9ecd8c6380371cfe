/*
 * Shows a forum's pinned links as a list of titles taken from the links list passed in. A click on
 * a row logs a TrackUtils2 event and opens the link through BrowserLauncher. It then logs two
 * BbsTracker events tagged with bbsId and a label derived from bbsType. Only the first row gets an
 * extra top margin.
 */
package com.gh.gamecenter.forum.detail

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.BbsTracker
import com.gh.common.util.BrowserLauncher
import com.gh.common.util.DensityUtils
import com.gh.common.util.TrackUtils2
import com.gh.gamecenter.databinding.ForumTopLinkItemBinding
import com.gh.gamecenter.entity.LinkEntity
import com.ghyx.game.R
import com.fenvifen.adapter.BaseRecyclerAdapter
import java.util.ArrayList

class ForumTopLinkAdapter(context: Context, private val links: ArrayList<LinkEntity>, val bbsId: String, val bbsType: String) :
    BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {
    /**
     * There is one row per link, with no header or footer.
     */
    override fun getItemCount() = links.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ForumTopLinkItemBinding.bind(mLayoutInflater.inflate(R.layout.forum_top_link_item, parent, false))
        return LinkViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LinkViewHolder) {
            val link = links[position]
            val binding: ForumTopLinkItemBinding = holder.getBinding()
            binding.linkNameTv.text = link.title
            holder.itemView.setOnClickListener {
                TrackUtils2.logEvent("论坛详情","论坛置顶",link.text)
                BrowserLauncher.openLinkEntity(mContext, link, "论坛详情", "")
                // This shadows the constructor's bbsType with a display label: "game_bbs" gives
                // one label, and any other value gives the other.
                val bbsType = if (bbsType == "game_bbs") {
                    "游戏论坛"
                } else {
                    "综合论坛"
                }
                BbsTracker.logForumEvent("click_top_content",bbsId,bbsType)
                BbsTracker.logTopContentClick(bbsId,bbsType)
            }
            // Only position 0 gets an 8dp top margin, converted to pixels by DensityUtils.dip2px;
            // other positions keep the layout params they were bound with.
            if (position == 0) {
                val lp = holder.itemView.layoutParams as RecyclerView.LayoutParams
                lp.topMargin = DensityUtils.dip2px(8f)
                holder.itemView.layoutParams = lp
            }
        }
    }

    /**
     * The holder keeps the item binding private and exposes it through getBinding, so the adapter
     * can set the title.
     */
    class LinkViewHolder(private val binding: ForumTopLinkItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun getBinding(): ForumTopLinkItemBinding = binding
    }
}
