/*
 * Handles taps on the vote toggle of a rating comment. After a login check and a debounce keyed by
 * the toggle's view id, it asks the adapter's view model to vote or unvote, depending on whether
 * the toggle is checked. Only in that call's success callback does it update the toggle text, the
 * checked state and the shared comment entity, then report an analytics event.
 */
package com.gh.gamecenter.gamedetail.rating

import android.view.View
import com.gh.common.util.MtaHelper
import com.gh.common.util.debounceActionWithId
import com.gh.common.util.ifLoginWithContext
import com.gh.gamecenter.databinding.RatingCommentItemBinding
import com.gh.gamecenter.entity.RatingComment
import kotlin.jvm.internal.Ref

/**
 * 游戏评论点赞
 */
class RatingCommentVoteClickListener(private val binding: RatingCommentItemBinding,
                                     private val adapter: RatingAdapter,
                                     private val voteRef: Ref.BooleanRef,
                                     private val comment: RatingComment,
                                     private val position: Int,
                                     private val holder: RatingCommentItemViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        ifLoginWithContext(adapter.mContext, "游戏详情-评论-点赞评论") {
            debounceActionWithId(binding.vote.id, 1000L) {
                // An unchecked toggle means the user has not voted yet, so a tap votes; a checked
                // one means a tap takes the vote back.
                if (!binding.vote.isChecked) {
                    adapter.viewModel.voteComment(comment.id) {
                        // The text is computed from the old count before the entity is incremented
                        // below, so both end up equal; for example, a count of 4 shows "5" and
                        // becomes 5.
                        binding.vote.text = (comment.vote + 1).toString()
                        binding.vote.isChecked = true
                        comment.vote += 1
                        comment.me.voted = true
                        // Events are reported only for these two adapter titles; under any other
                        // title the vote still happens but nothing is logged.
                        if (adapter.title == "游戏详情：评分") {
                            MtaHelper.reportEvent("游戏详情_新", "评论Tab_点赞", adapter.viewModel.game.name)
                        }
                        if (adapter.title == "折叠评论") {
                            // 折叠评论-点赞
                            MtaHelper.reportEvent("折叠评论", "点赞", adapter.viewModel.game.name)
                        }
                    }
                } else {
                    adapter.viewModel.unvoteComment(comment.id) {
                        val vote = comment.vote - 1
                        // A count that drops to zero shows empty text rather than "0"; for
                        // example, a count of 1 shows "" and becomes 0.
                        binding.vote.text = (if (vote == 0) "" else vote.toString())
                        binding.vote.isChecked = false
                        comment.vote -= 1
                        comment.me.voted = false
                        if (adapter.title == "游戏详情：评分") {
                            MtaHelper.reportEvent("游戏详情_新", "评论Tab_取消点赞", adapter.viewModel.game.name)
                        }
                        if (adapter.title == "折叠评论") {
                            // 折叠评论-取消点赞
                            MtaHelper.reportEvent("折叠评论", "取消点赞", adapter.viewModel.game.name)
                        }
                    }
                }
            }
        }
    }
}
