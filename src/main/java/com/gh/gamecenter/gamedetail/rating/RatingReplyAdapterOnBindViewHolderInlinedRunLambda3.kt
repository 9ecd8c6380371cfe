package com.gh.gamecenter.gamedetail.rating

import android.view.View
import com.gh.common.util.debounceActionWithId
import com.gh.common.util.ifLoginWithContext
import com.gh.gamecenter.databinding.RatingCommentItemBinding
import com.gh.gamecenter.entity.RatingComment

internal class RatingReplyAdapterOnBindViewHolderInlinedRunLambda3(private val binding: RatingCommentItemBinding, private val adapter: RatingReplyAdapter, private val comment: RatingComment) : View.OnClickListener {
    override fun onClick(view: View) {
        // The button's view id keys the debounce, so repeat taps within 1000 ms are ignored and a
        // second vote request is not sent while one is pending.
        debounceActionWithId(binding.vote.id, blockTime = 1000L) {
            ifLoginWithContext(adapter.adapterContext, adapter.entrance) {
                if (!binding.vote.isChecked) {
                    adapter.viewModel.voteComment {
                        // The text shows the count plus one before the field is incremented.
                        // Moving the increment above this line would show the count off by one.
                        binding.vote.text = (comment.vote + 1).toString()
                        comment.vote += 1
                        comment.me.voted = true
                        binding.vote.isChecked = true
                    }
                } else {
                    adapter.viewModel.unvoteComment {
                        val vote = comment.vote - 1
                        // A count of zero shows as empty text rather than "0". For example, 1
                        // minus 1 gives 0, which leaves the label blank.
                        binding.vote.text = if (vote == 0) "" else "$vote"
                        comment.vote = vote
                        comment.me.voted = false
                        binding.vote.isChecked = false
                    }
                }
            }
        }
    }
}
