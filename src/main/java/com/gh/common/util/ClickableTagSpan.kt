/*
 * Colors a stretch of text without an underline and, on click, passes the exact text it covers to
 * an optional callback. onClick casts the widget to a TextView and its text to Spanned, so the
 * span only works inside a TextView holding Spanned text.
 */
package com.gh.common.util

import android.content.Context
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * 可点击的文本 span，点击时回调该 span 覆盖的文本
 */
public class ClickableTagSpan(private val context: Context,
                              @ColorRes private val colorRes: Int,
                              private val callback: Callback<String>?) : ClickableSpan() {

    override fun onClick(widget: View) {
        with(widget as TextView) {
            val spanned = text as Spanned

            // 回调该 span 覆盖的文本
            val start = spanned.getSpanStart(this@ClickableTagSpan)
            val end = spanned.getSpanEnd(this@ClickableTagSpan)
            callback?.onCallback(spanned.subSequence(start, end).toString())
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // The color resource is resolved on every draw, after the base class styling, and the
        // underline is then turned off.
        ds.color = ContextCompat.getColor(context, colorRes)
        ds.isUnderlineText = false
    }
}
