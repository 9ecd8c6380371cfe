package com.gh.gamecenter.gamedetail.rating

import android.content.Context
import android.view.View
import com.gh.common.util.DirectUtils
import com.gh.common.util.MtaHelper
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.RatingComment

/**
 * Avatar click: reports statistics only on the rating tab and folded-comment pages, then always
 * opens the commenting user's home page.
 */
internal class RatingCommentItemViewHolderSetContentInlinedRunLambda2(private val context: Context, private val holder: RatingCommentItemViewHolder, private val comment: RatingComment, private val pageTitle: String, private val entity: GameEntity?, private val extra: String, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (pageTitle == "游戏详情：评分") {
            MtaHelper.reportEvent("游戏详情_新", "评论Tab-点击用户头像", entity?.name)
        }
        if (pageTitle == "折叠评论") {
            MtaHelper.reportEvent("折叠评论", "点击用户头像", entity?.name)
        }
        // The page name passed on comes from the holder's mapping of pageTitle, not pageTitle
        // itself.
        DirectUtils.openUserHome(context, comment.user.id, extra, holder.getPageName(pageTitle))
    }
}
