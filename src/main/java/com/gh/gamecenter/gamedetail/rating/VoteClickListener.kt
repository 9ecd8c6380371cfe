/*
 * Toggles a like on a rating comment when its vote button is clicked, inside the runIfLogin and
 * runIfNotDebounced wrappers. The block handed to like or cancelLike updates four things together:
 * the button text, its checked state, the comment's vote count and its voted flag. A tracking
 * event is logged only for the two tab names checked.
 */
package com.gh.gamecenter.gamedetail.rating

import android.view.View
import com.gh.common.util.TrackUtils2
import com.gh.common.util.runIfLogin
import com.gh.common.util.runIfNotDebounced
import com.gh.gamecenter.databinding.RatingCommentItemBinding
import com.gh.gamecenter.entity.RatingComment
import java.util.concurrent.atomic.AtomicReference

internal class VoteClickListener(private val binding: RatingCommentItemBinding,
                                 private val adapter: RatingAdapter,
                                 ref: AtomicReference<Any?>,
                                 private val comment: RatingComment,
                                 position: Int,
                                 viewHolder: RatingCallback) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.mContext.runIfLogin("游戏详情-评论-点赞评论") {
            runIfNotDebounced(binding.vote.id, 1000) {
                // The button's checked state decides whether this click likes or unlikes, not
                // comment.me.isVoted. The two must stay in step, and both are written in the same
                // callbacks below.
                if (!binding.vote.isChecked) {
                    adapter.mListViewModel.like(comment.id) {
                        // The text is built from the old count before the increment, so a comment
                        // at 4 votes shows "5" and then stores 5.
                        binding.vote.text = (comment.vote + 1).toString()
                        binding.vote.isChecked = true
                        comment.vote = comment.vote + 1
                        comment.me.isVoted = true
                        if(adapter.tabName == "游戏详情：评分"){
                            TrackUtils2.trackEvent("游戏详情_新","评论Tab_点赞",adapter.mListViewModel.game.name)
                        }
                        if(adapter.tabName == "折叠评论"){
                            TrackUtils2.trackEvent("折叠评论","点赞",adapter.mListViewModel.game.name)
                        }
                    }
                } else {
                    adapter.mListViewModel.cancelLike(comment.id) {
                        val vote = comment.vote - 1
                        // A count that drops to zero shows a blank label rather than "0": for
                        // example, cancelling a comment's only vote gives vote 0 and empty text.
                        binding.vote.text = if (vote == 0) "" else vote.toString()
                        binding.vote.isChecked = false
                        comment.vote = vote
                        comment.me.isVoted = false
                        if(adapter.tabName == "游戏详情：评分"){
                            TrackUtils2.trackEvent("游戏详情_新","评论Tab_取消点赞",adapter.mListViewModel.game.name)
                        }
                        if(adapter.tabName == "折叠评论"){
                            TrackUtils2.trackEvent("折叠评论","取消点赞",adapter.mListViewModel.game.name)
                        }
                    }
                }
            }
        }
    }
}
