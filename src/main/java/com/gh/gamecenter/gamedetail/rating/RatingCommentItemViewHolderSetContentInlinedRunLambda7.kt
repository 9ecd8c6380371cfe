package com.gh.gamecenter.gamedetail.rating

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.gh.common.util.SyncDataBetweenPageHelper
import com.gh.common.util.getColorById
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.RatingComment
import com.gh.gamecenter.gamedetail.rating.edit.RatingEditActivity
import com.ghyx.game.R

/**
 * Clickable span inside the comment text that opens the editor for this comment.
 */
class RatingCommentItemViewHolderSetContentInlinedRunLambda7(private val context: Context,
                                                             private val holder: RatingCommentItemViewHolder,
                                                             private val comment: RatingComment,
                                                             private val path: String,
                                                             private val entity: GameEntity?,
                                                             private val entrance: String,
                                                             private val position: Int) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Overrides only the color after the default styling, so the span keeps the default link
        // decoration.
        ds.color = getColorById(R.color.theme_font)
    }

    override fun onClick(widget: View) {
        // Same edit flow and request code 224 as the popup menu; entity must be non-null here.
        val intent = RatingEditActivity.createIntent(context, entity!!, comment)
        SyncDataBetweenPageHelper.startActivityForResult2(context, intent, 224, position)
    }
}
