/*
 * Shows up to four suggested accounts to follow, each with a follow button and taps that open the
 * user's home page. setFollowList replaces the whole list with a copy and redraws every row.
 * Tapping follow reports an event and asks listViewModel to follow. When the callback fires, the
 * button switches to the followed style and followChanged is set. A second later the view model is
 * asked to remove that suggestion.
 */
package com.gh.gamecenter.qa.recommends

import android.content.Context
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.gh.common.util.DirectUtils
import com.gh.common.util.MtaHelper
import com.gh.common.util.getColorById
import com.gh.gamecenter.databinding.AskRecommendsConcernListItemBinding
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.qa.entity.SuggestedFollowEntity
import com.ghyx.game.R
import com.fenvifen.adapter.BaseRecyclerAdapter

class RecommendConcernAdapter(context: Context, val listViewModel: AskQuestionsRecommendsViewModel) : BaseRecyclerAdapter<RecommendConcernListItemViewHolder>(context) {

    /**
     * Holds a private copy, so later edits to the caller's list don't reach the rows until
     * setFollowList is called again.
     */
    private var followList: List<SuggestedFollowEntity> = ArrayList()

    /**
     * Becomes true after any completed follow; this adapter never sets it back to false.
     */
    var followChanged = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            RecommendConcernListItemViewHolder(AskRecommendsConcernListItemBinding.bind(
                    mLayoutInflater.inflate(R.layout.ask_recommends_concern_list_item, parent, false)))

    override fun onBindViewHolder(holder: RecommendConcernListItemViewHolder, position: Int) {
        val data = followList[position]
        holder.binding.suggestion = data

        val commandTv = holder.binding.commandTv
        // Style and text are reset on every bind because a recycled holder may still show the
        // followed state from an earlier row.
        commandTv.setBackgroundResource(R.drawable.questions_detail_tag_bg)
        commandTv.setTextColor(getColorById(R.color.theme_font))
        commandTv.text = "关注"

        commandTv.setOnClickListener {
            MtaHelper.reportEvent("问答页面", UserManager.getInstance().community.name, "推荐关注-关注")

            // The button changes only inside onFollowed, so a follow that never calls back leaves
            // it showing the unfollowed text.
            listViewModel.follow(data.id, object : OnFollowCallback {
                override fun onFollowed() {
                    followChanged = true

                    commandTv.setBackgroundResource(R.drawable.questions_detail_tag_bg)
                    commandTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_999999))
                    commandTv.text = "已关注"

                    // The one-second delay keeps the followed state visible before the view model
                    // drops the entry.
                    commandTv.postDelayed({
                        listViewModel.removeSuggestedFollow(data.id)
                    }, 1000)
                }
            })
        }

        holder.binding.iconContainer.setOnClickListener {
            openProfile(data)
        }
        holder.binding.nameTv.setOnClickListener {
            openProfile(data)
        }
    }

    private fun openProfile(data: SuggestedFollowEntity) {
        DirectUtils.openUserHome(mContext, data.id, "", "问答-推荐-按精选-推荐关注")
    }

    /**
     * Caps the rows at four: a list of 6 shows 4, and a list of 3 shows 3.
     */
    override fun getItemCount() = if (followList.size <= 4) followList.size else 4

    fun setFollowList(followList: MutableList<SuggestedFollowEntity>) {
        this.followList = ArrayList(followList)
        notifyDataSetChanged()
    }

    /**
     * Implemented inline in onBindViewHolder and handed to listViewModel.follow; onFollowed holds
     * the UI update for a finished follow.
     */
    interface OnFollowCallback {
        fun onFollowed()
    }
}
