/*
 * Reacts to a vote toggle for the row held by a CommentMoreClickListener, treating the theme_font
 * color of the like count as the current voted state. A false argument flips the row locally,
 * adjusting entity.vote and the like views. A true argument compares that color with listener.flag
 * and calls CommentUtils only when they differ. It then stores the color state back in flag.
 */
package com.gh.gamecenter.qa.comment

import android.view.View
import androidx.core.content.ContextCompat
import com.gh.common.util.CommentUtils
import com.gh.common.util.FormatUtils
import com.ghyx.game.R

class VoteToggleCallback(private val listener: CommentMoreClickListener): (Boolean) -> Unit {
    override fun invoke(isVoted: Boolean) {
        // Local flip: a highlighted count means voted, so it counts down and unhighlights;
        // otherwise it counts up and highlights.
        if (!isVoted) {
            if (listener.holder.binding.commentLikeCount.currentTextColor == ContextCompat.getColor(listener.context, R.color.theme_font)) {
                listener.entity.vote -= 1
                listener.holder.binding.commentLikeCount.setTextColor(ContextCompat.getColor(listener.context, R.color.hint))
                listener.holder.binding.commentLike.setImageResource(R.drawable.comment_vote_unselect)
                listener.holder.binding.commentLikeCount.text = FormatUtils.formatCountWan(listener.entity.vote)
                // Hides the count at zero, matching bindHeader, e.g. a vote of 1 going to 0.
                listener.holder.binding.commentLikeCount.visibility = if (listener.entity.vote == 0) View.GONE else View.VISIBLE
            } else {
                listener.entity.vote += 1
                listener.holder.binding.commentLikeCount.setTextColor(ContextCompat.getColor(listener.context, R.color.theme_font))
                listener.holder.binding.commentLike.setImageResource(R.drawable.comment_vote_select)
                listener.holder.binding.commentLikeCount.text = FormatUtils.formatCountWan(listener.entity.vote)
                listener.holder.binding.commentLikeCount.visibility = View.VISIBLE
            }
        } else {
            // Flag true but count no longer highlighted means the user withdrew a vote that was in
            // place, so cancelVote is called.
            if (listener.flag.get() == true && listener.holder.binding.commentLikeCount.currentTextColor != ContextCompat.getColor(listener.context, R.color.theme_font)) {
                CommentUtils.cancelVote(
                    listener.outer.binding.root.context,
                    listener.viewModel.videoId,
                    listener.entity,
                    listener.holder.binding.commentLikeCount,
                    listener.holder.binding.commentLike)
            } else if (listener.flag.get() != true && listener.holder.binding.commentLikeCount.currentTextColor == ContextCompat.getColor(listener.context, R.color.theme_font)) {
                CommentUtils.voteCommentInVideoFeed(
                    listener.outer.binding.root.context,
                    listener.viewModel.answerId,
                    listener.viewModel.articleId,
                    listener.viewModel.communityId,
                    listener.viewModel.videoId,
                    listener.entity,
                    listener.holder.binding.commentLikeCount,
                    listener.holder.binding.commentLike,
                    null)
            }

            // Resyncs the flag so the next true call only acts on a further change; when color and
            // flag already agree, no call is made.
            listener.flag.set(listener.holder.binding.commentLikeCount.currentTextColor == ContextCompat.getColor(listener.context, R.color.theme_font))
        }
    }
}
