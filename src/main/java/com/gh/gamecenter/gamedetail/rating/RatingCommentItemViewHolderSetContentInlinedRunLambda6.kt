package com.gh.gamecenter.gamedetail.rating

import android.content.Context
import android.view.View
import com.gh.common.util.DialogUtils
import com.gh.common.util.MtaHelper
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.RatingComment
import com.gh.gamecenter.gamedetail.rating.logs.CommentLogsActivity
import com.ghyx.game.R

internal class RatingCommentItemViewHolderSetContentInlinedRunLambda6(private val context: Context,
                                                                      private val holder: RatingCommentItemViewHolder,
                                                                      private val comment: RatingComment,
                                                                      private val path: String,
                                                                      private val entity: GameEntity?,
                                                                      private val entrance: String,
                                                                      private val position: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // A comment that was never edited (isEditContent null) and is flagged ignore shows the
        // protection explanation; a false isEditContent does nothing.
        if (comment.isEditContent == null && comment.ignore) {

            if (path == "游戏详情：评分") {
                MtaHelper.onEvent("游戏详情_新", "评论Tab-评论说明", entity?.name)
            }

            if (path == "折叠评论") {
                MtaHelper.onEvent("折叠评论", "评论说明", entity?.name)
            }

            val description = entity?.commentDescription
            // Falls back to the bundled rating_protection text when the game has no entity or an
            // empty comment description.
            val content = if (entity != null && description != null && description.isNotEmpty()) entity.commentDescription else context.getString(R.string.rating_protection)
            DialogUtils.showDescriptionDialog(context, content, entity?.name ?: "")
        } else if (comment.isEditContent == true) {

            if (path == "游戏详情：评分") {
                MtaHelper.onEvent("游戏详情_新", "评论Tab-点击时间", entity?.name)
            }

            if (path == "折叠评论") {
                MtaHelper.onEvent("折叠评论", "点击时间", entity?.name)
            }

            // Edit logs need the game id, so this branch throws if entity is null.
            val intent = CommentLogsActivity.createIntent(context, entity!!.id, comment.id)
            context.startActivity(intent)
        }
    }

}
