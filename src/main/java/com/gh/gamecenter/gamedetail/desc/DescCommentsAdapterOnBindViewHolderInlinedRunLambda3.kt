/*
 * Replays a click as a click on the comment's user icon, then reports an analytics event tagged
 * with the current game's name.
 */
package com.gh.gamecenter.gamedetail.desc

import android.view.View
import com.gh.common.util.MtaHelper
import com.gh.gamecenter.databinding.ItemGameDetailRatingCommentBinding
import com.gh.gamecenter.entity.RatingComment
import kotlin.jvm.internal.Ref

internal class DescCommentsAdapterOnBindViewHolderInlinedRunLambda3(private val binding: ItemGameDetailRatingCommentBinding, private val adapter: DescCommentsAdapter, private val comment: RatingComment, val ref: Ref.BooleanRef, val i: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        binding.userIcon.performClick()
        // A null game still sends the event, with an empty name.
        MtaHelper.reportEvent("游戏详情_新", "玩家评论_点击用户名字", adapter.mViewModel.game?.name ?: "")
    }
}
