/*
 * Hands a VoteAction built from itself to runIfLogin on the like icon's context.
 */
package com.gh.gamecenter.amway

import com.gh.common.util.runIfLogin

class VoteLoginAction(val listener: LikeClickListener2) : () -> Unit {
    override fun invoke() {
        val context = listener.holder.binding.likeIv.context
        context.runIfLogin("安利墙", VoteAction(this))
    }
}
