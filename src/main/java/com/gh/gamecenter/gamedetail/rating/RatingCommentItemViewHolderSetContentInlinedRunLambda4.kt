package com.gh.gamecenter.gamedetail.rating

import android.content.Context
import android.view.View
import com.gh.common.util.DialogUtils
import com.gh.common.util.DirectUtils
import com.gh.common.util.MtaHelper
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.RatingComment

/**
 * Badge click for the comment author: the dialog shows the badge, and only on confirm are
 * statistics reported and the badge page opened.
 */
internal class RatingCommentItemViewHolderSetContentInlinedRunLambda4(private val context: Context, private val holder: RatingCommentItemViewHolder, private val comment: RatingComment, private val pageTitle: String, private val entity: GameEntity?, private val extra: String, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        DialogUtils.showBadgeDialog(context, comment.user.badge, object : DialogUtils.ConfirmListener {
            override fun onConfirm() {
                // Label is the author's name followed by the id in full-width parentheses.
                MtaHelper.reportEvent("进入徽章墙_用户记录", holder.getPageName(pageTitle), "${comment.user.name}（${comment.user.id}）")
                MtaHelper.reportEvent("徽章中心", "进入徽章中心", holder.getPageName(pageTitle))
                DirectUtils.openBadge(context, comment.user.id, comment.user.name, comment.user.icon)
            }
        })
    }
}
