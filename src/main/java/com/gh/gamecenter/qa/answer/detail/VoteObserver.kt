/*
 * Handles vote-request results for the answer held in the fragment's viewModel and ignores them
 * while no answer is loaded. On success it shows a toast based on the answer's current
 * isAnswerVoted flag, refreshes the vote view and shows the follow guide when the response asks
 * for it. Failures go to ErrorHelper with a callback that gives two error codes their own toasts.
 */
package com.gh.gamecenter.qa.answer.detail

import androidx.lifecycle.Observer
import com.gh.common.util.ErrorHelper
import com.gh.common.util.ToastUtils
import com.gh.gamecenter.entity.VoteEntity
import com.gh.gamecenter.network.Resource
import com.ghyx.game.R

class VoteObserver(val detailFragment: AnswerDetailFragment) : Observer<Resource<VoteEntity>> {

    override fun onChanged(it: Resource<VoteEntity>?) {
        if (it != null) {
            if (detailFragment.viewModel.answerDetail == null) return
            val answer = detailFragment.viewModel.answerDetail!!
            if (it.onSuccess() != null) {
                // This reads the flag already stored on the answer entity; this observer does not
                // change it on success.
                if (answer.me.isAnswerVoted) {
                    ToastUtils.showShortToast("已赞同")
                    detailFragment.updateVoteGuide(false)
                }else {
                    ToastUtils.showShortToast("取消赞同")
                }
                detailFragment.updateVoteView(answer.me.isAnswerVoted, answer.vote)
                if (it.onSuccess().isGuideFollow) {
                    detailFragment.showFollowGuide()
                }
            } else if (it.onFailure() != null) {
                // The lambda reports whether it handled the code by returning isHandled; unlisted
                // codes return false.
                ErrorHelper.handleError(detailFragment.requireContext(), it.onFailure().response()?.errorBody()?.string(), false) { code ->
                    var isHandled = false
                    when (code) {
                        403036 -> {
                            detailFragment.toast(R.string.ask_vote_limit_hint)
                            isHandled = true
                        }
                        // For this code the answer is marked as voted locally, and the vote view
                        // is redrawn with the unchanged vote count.
                        403008 -> {
                            detailFragment.toast(R.string.ask_vote_hint)
                            answer.me.isAnswerVoted = true
                            detailFragment.updateVoteView(answer.me.isAnswerVoted, answer.vote)
                            isHandled = true
                        }
                    }
                    isHandled
                }
            }
        }
    }
}
