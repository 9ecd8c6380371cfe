package com.gh.gamecenter.gamedetail.rating

import android.view.View
import com.gh.common.util.MtaHelper
import com.gh.gamecenter.databinding.RatingCommentItemBinding
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.RatingComment

/**
 * Name click: reports its own statistics event, then reuses the avatar click so both paths open
 * the same user home.
 */
internal class RatingCommentItemViewHolderSetContentInlinedRunLambda3(private val binding: RatingCommentItemBinding, private val holder: RatingCommentItemViewHolder, private val comment: RatingComment, private val pageTitle: String, private val entity: GameEntity?, private val extra: String, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (pageTitle == "游戏详情：评分") {
            MtaHelper.reportEvent("游戏详情_新", "评论Tab-点击用户名字", entity?.name)
        }
        if (pageTitle == "折叠评论") {
            MtaHelper.reportEvent("折叠评论", "点击用户名字", entity?.name)
        }
        // performClick also fires the avatar listener's statistics, so a name tap on those pages
        // reports two events.
        binding.avatarBorderView.performClick()
    }
}
