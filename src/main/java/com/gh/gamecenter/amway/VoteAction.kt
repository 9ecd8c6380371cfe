/*
 * Plays the like animation on the holder, sends voteComment for the comment's game and id, then
 * logs a click event.
 */
package com.gh.gamecenter.amway

import com.gh.common.util.TrackUtils2

class VoteAction(private val loginAction: VoteLoginAction) : () -> Unit {
    override fun invoke() {
        val timeView = loginAction.listener.holder.binding.likeCountTv
        val checkableIconView = loginAction.listener.holder.binding.likeIv
        val lottieView = loginAction.listener.holder.binding.likeAnimView
        // The animation starts before the vote request, so the card looks liked right away.
        loginAction.listener.holder.playLikeAnimation(timeView, checkableIconView, lottieView)
        loginAction.listener.viewModel.voteComment(loginAction.listener.comment.game.id,
            loginAction.listener.comment.comment.id)
        TrackUtils2.onEvent("安利墙", "点击", "评论${loginAction.listener.position}_" +
                "${loginAction.listener.comment.game.name}_点赞")
    }
}
