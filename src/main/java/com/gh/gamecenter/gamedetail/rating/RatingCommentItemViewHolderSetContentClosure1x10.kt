package com.gh.gamecenter.gamedetail.rating

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.gh.common.util.getColorById
import com.gh.gamecenter.WebActivity
import com.ghyx.game.R

/**
 * Clickable span that opens the web page built by WebActivity.createIntent.
 */
class RatingCommentItemViewHolderSetContentClosure1x10(private val context: Context) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Link color is taken from theme_font after the default styling is applied.
        ds.color = getColorById(R.color.theme_font)
    }

    override fun onClick(widget: View) {
        context.startActivity(WebActivity.createIntent(context))
    }
}
