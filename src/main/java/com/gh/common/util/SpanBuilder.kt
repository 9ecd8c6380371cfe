/*
 * Wraps a SpannableStringBuilder built from the given text and adds styling spans to character
 * ranges. Each setter returns the builder so calls can be chained, and build() or getSpannable()
 * hands back the same mutable object. Every span uses SPAN_EXCLUSIVE_EXCLUSIVE, so text later
 * inserted at a range's edges is not covered. Ranges follow setSpan's rules: start and end must
 * lie within the text, with start not after end.
 */
package com.gh.common.util

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.gh.common.view.CenterImageSpan
import com.fenrovio.assistant.HaloApp

/**
 * SpannableStringBuilder 简单封装
 */
class SpanBuilder(content: String) {

    val spannable: SpannableStringBuilder = SpannableStringBuilder(content)

    fun setForegroundColor(context: Context, start: Int, end: Int, id: Int): SpanBuilder {
        spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, id)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun setForegroundColorRes(start: Int, end: Int, colorRes: Int): SpanBuilder {
        // Resolves the colour through the application context, so no caller context is needed,
        // unlike setForegroundColor.
        spannable.setSpan(ForegroundColorSpan(HaloApp.getInstance().application.let { ContextCompat.getColor(it, colorRes) }), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    /**
     * 字符串格式
     */
    fun setForegroundColorHex(start: Int, end: Int, colorHexInString: String): SpanBuilder {
        // Any Throwable, whether from an unparsable colour string in Color.parseColor or from
        // setSpan, is printed and swallowed, so the chain continues with no span added.
        try {
            spannable.setSpan(ForegroundColorSpan(Color.parseColor(colorHexInString)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return this
    }

    /**
     * 字号 dp
     */
    fun setAbsoluteSize(start: Int, end: Int, textSize: Int): SpanBuilder {
        // The true flag makes textSize count as dp, so 14 becomes 14 times the screen density in
        // pixels.
        spannable.setSpan(AbsoluteSizeSpan(textSize, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun setBold(start: Int, end: Int): SpanBuilder {
        spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun setImageSpan(start: Int, end: Int, source: Int): SpanBuilder {
        spannable.setSpan(HaloApp.getInstance().application.let { CenterImageSpan(it, source) }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun setClickSpan(start: Int, end: Int, colorRes: Int, clickAction: () -> Unit): SpanBuilder {
        spannable.setSpan(
                object : ClickableSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // The colour is looked up on each draw and replaces the link colour that
                        // super set; the underline is then turned off.
                        ds.color = ContextCompat.getColor(HaloApp.getInstance().application, colorRes)
                        ds.isUnderlineText = false
                    }

                    override fun onClick(widget: View) {
                        // Fires only if the TextView showing this text has a movement method such
                        // as LinkMovementMethod.
                        clickAction()
                    }
                }, start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return this
    }

    /**
     * The property spannable already produces a JVM getter named getSpannable, so this method
     * needs another JVM name to avoid a clash.
     */
    @JvmName("getSpannableBuilder")
    fun getSpannable(): SpannableStringBuilder {
        return spannable
    }

    fun build(): SpannableStringBuilder = spannable

}
