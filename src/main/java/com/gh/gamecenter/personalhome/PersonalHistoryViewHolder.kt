/*
 * Binds one entry of a user's community history onto the vote and comment row inherited from
 * CommunityVoteViewHolder. It then sizes that row by item type, picks the forum icon, and wires
 * the forum name to the forum detail page.
 */
package com.gh.gamecenter.personalhome

import android.view.View
import android.widget.LinearLayout
import com.gh.common.util.TrackUtils2
import com.gh.common.util.dip2px
import com.gh.gamecenter.databinding.UserHistoryItemBinding
import com.gh.gamecenter.entity.PersonalHistoryEntity
import com.gh.gamecenter.forum.detail.ForumDetailActivity
import com.gh.gamecenter.qa.answer.CommunityVoteViewHolder

class PersonalHistoryViewHolder(val binding: UserHistoryItemBinding) :
    CommunityVoteViewHolder(binding.root) {

    fun bind(entity: PersonalHistoryEntity, entrance: String) {
        commentCountContainer.isClickable = true

        bindCommendAndVote(entity.transformAnswerEntity(), entrance, null, null)

        val type = entity.type
        // Types starting with "question" hide the vote count and narrow the row to 80dp, and all
        // other types show it at 160dp. Both branches set visibility and width because recycled
        // holders keep the previous item's values.
        if (type.startsWith("question")) {
            // 问题
            voteCountContainer.visibility = View.GONE
            binding.includeVoteAndComment.root.apply {
                // The cast requires the included row to sit inside a LinearLayout.
                layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                    width = 80F.dip2px()
                }
            }
        } else {
            // 帖子
            voteCountContainer.visibility = View.VISIBLE
            binding.includeVoteAndComment.root.apply {
                layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                    width = 160F.dip2px()
                }
            }
        }

        // Official forums use the community's own icon; other forums use the linked game's icon
        // and subscript, and both are null when game is null.
        if (entity.community.type == "official_bbs") {
            forumIcon?.displayGameIcon(entity.community.icon, null)
        } else {
            forumIcon?.displayGameIcon(entity.community.game?.icon,
                entity.community.game?.iconSubscript)
        }

        forumNameContainer?.setOnClickListener {
            TrackUtils2.trackEvent(toBbsEntrance(entrance), getEntranceTab(entrance),
                entity.community.name)
            itemView.context.startActivity(ForumDetailActivity.createIntent(itemView.context,
                entity.community.id, entrance))
        }
    }
}
