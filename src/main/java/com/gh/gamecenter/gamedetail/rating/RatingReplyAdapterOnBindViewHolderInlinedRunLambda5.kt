package com.gh.gamecenter.gamedetail.rating

import android.view.View
import com.gh.common.util.debounceActionWithId
import com.gh.common.util.ifLoginWithContext
import com.gh.gamecenter.databinding.RatingReplyItemBinding
import com.gh.gamecenter.entity.RatingReplyEntity
import java.util.concurrent.atomic.AtomicReference

internal class RatingReplyAdapterOnBindViewHolderInlinedRunLambda5(private val binding: RatingReplyItemBinding, private val adapter: RatingReplyAdapter,
                             private val reply: RatingReplyEntity, private val voted: AtomicReference<Boolean?>) : View.OnClickListener {

    override fun onClick(view: View) {
        // Taps within 1000 ms on the same view id are ignored, and the action only runs after the
        // user has logged in.
        debounceActionWithId(binding.vote.id, blockTime = 1000L) {
            ifLoginWithContext(adapter.adapterContext, "游戏详情-评分-评论详情-点赞评论") {
                if (!binding.vote.isChecked) {
                    adapter.viewModel.voteReply(reply.id) {
                        // This reads reply.vote as it stands when the callback runs. The local
                        // count is never changed here, so the label shows whatever value the reply
                        // holds at that point.
                        binding.vote.text = reply.vote.toString()
                        binding.vote.isChecked = true
                    }
                } else {
                    adapter.viewModel.voteReply(reply.id, false) {
                        // A count of zero is shown as empty text, not "0".
                        binding.vote.text = if (reply.vote == 0) "" else "${reply.vote}"
                        binding.vote.isChecked = false
                    }
                }
            }
        }
    }
}
