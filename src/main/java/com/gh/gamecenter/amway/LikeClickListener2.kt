/*
 * Like-click handler that debounces clicks for 1000 ms per like view id and then runs
 * VoteLoginAction, which gets this listener with its holder, view model, comment and position.
 */
package com.gh.gamecenter.amway

import android.view.View
import com.gh.common.util.runIfNotDebounced
import com.gh.gamecenter.entity.AmwayCommentEntity

class LikeClickListener2(
    val holder: AmwayAdapter.AmwayCommentViewHolder,
    val viewModel: AmwayViewModel,
    val comment: AmwayCommentEntity,
    val position: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        runIfNotDebounced(holder.binding.likeClickableView.id, 1000L, VoteLoginAction(this))
    }
}
