/*
 * Wraps a copy of the given text in a SpannableStringBuilder and lets callers stack foreground
 * colours, bold, centred images and clickable ranges on it, with each setter returning the builder
 * so calls chain. All setters end in one private span() call, so every range uses the same flags
 * and indexes into the constructor text. Overloads without a Context use the application context
 * from HaloApp. The many alias names each call color, image or setClickSpan, so changing those
 * three changes all of the aliases.
 */
package com.gh.common.util

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.fenrovio.assistant.HaloApp
import com.gh.common.view.CenterImageSpan

/**
 * Builds a SpannableStringBuilder over the given text: colour, bold, image and click spans over
 * [start, end) ranges of the original text. Every setter returns this for chaining; build()
 * returns the spannable.
 */
class SpanTextBuilder(content: CharSequence) {

    /**
     * The constructor text is copied here, so spans never touch the caller's CharSequence.
     */
    private val spannable: SpannableStringBuilder = SpannableStringBuilder(content)

    private fun app(): Context = HaloApp.getInstance().application

    /**
     * With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted later exactly at start or end is not covered.
     * The range must satisfy 0 <= start <= end <= length, or setSpan throws
     * IndexOutOfBoundsException; e.g. on "Hello world", span(x, 0, 5) covers "Hello".
     */
    private fun span(what: Any, start: Int, end: Int): SpanTextBuilder {
        spannable.setSpan(what, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    /**
     * Returns the live builder rather than a copy, so setters called after build() still change
     * what was returned.
     */
    fun build(): SpannableStringBuilder = spannable

    // ---- colour ----

    fun color(context: Context, start: Int, end: Int, colorRes: Int): SpanTextBuilder =
            span(ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start, end)

    fun color(start: Int, end: Int, colorRes: Int): SpanTextBuilder = color(app(), start, end, colorRes)

    /** A colour given as text ("#RRGGBB"); an unparsable colour adds no span. */
    fun color(start: Int, end: Int, colorHex: String): SpanTextBuilder {
        // Color.parseColor takes #RRGGBB, #AARRGGBB or a few colour names; e.g. "#FF0000" gives
        // red, while "FF0000" without the hash throws and only the stack trace is printed.
        try {
            span(ForegroundColorSpan(Color.parseColor(colorHex)), start, end)
        } catch (e: IllegalArgumentException) {
            // Only parse errors are caught; a bad range from span() still throws, since
            // IndexOutOfBoundsException is not an IllegalArgumentException.
            e.printStackTrace()
        }
        return this
    }

    fun setColorHex(start: Int, end: Int, colorHex: String): SpanTextBuilder = color(start, end, colorHex)

    fun setColorRes(context: Context, start: Int, end: Int, colorRes: Int): SpanTextBuilder = color(context, start, end, colorRes)

    fun addColorSpan(context: Context, start: Int, end: Int, colorRes: Int): SpanTextBuilder = color(context, start, end, colorRes)

    fun setTextColorWithContext(context: Context, start: Int, end: Int, colorRes: Int): SpanTextBuilder = color(context, start, end, colorRes)

    fun colorBetween(context: Context, start: Int, end: Int, colorRes: Int): SpanTextBuilder = color(context, start, end, colorRes)

    fun setTextColor(start: Int, end: Int, colorRes: Int): SpanTextBuilder = color(start, end, colorRes)

    fun setColor(start: Int, end: Int, colorRes: Int): SpanTextBuilder = color(start, end, colorRes)

    /**
     * StyleSpan adds bold on top of whatever style the text already has.
     */
    fun setBold(start: Int, end: Int): SpanTextBuilder = span(StyleSpan(Typeface.BOLD), start, end)

    // ---- images: the characters in [start, end) are drawn as the drawable ----

    fun image(start: Int, end: Int, drawableRes: Int): SpanTextBuilder = span(CenterImageSpan(app(), drawableRes), start, end)

    /** A drawable whose bounds the caller has set (an ImageSpan draws an unbounded drawable at zero size). */
    fun image(start: Int, end: Int, drawable: Drawable): SpanTextBuilder = span(CenterImageSpan(drawable), start, end)

    /**
     * This and the aliases below forward to image(start, end, drawableRes), which builds a
     * CenterImageSpan with the application context.
     */
    fun imageRes(start: Int, end: Int, drawableRes: Int): SpanTextBuilder = image(start, end, drawableRes)

    fun setImage(start: Int, end: Int, drawableRes: Int): SpanTextBuilder = image(start, end, drawableRes)

    fun setImageSpan(start: Int, end: Int, drawableRes: Int): SpanTextBuilder = image(start, end, drawableRes)

    fun addImageSpan(start: Int, end: Int, drawableRes: Int): SpanTextBuilder = image(start, end, drawableRes)

    fun setDrawable(start: Int, end: Int, drawableRes: Int): SpanTextBuilder = image(start, end, drawableRes)

    fun setDrawableSpan(start: Int, end: Int, drawableRes: Int): SpanTextBuilder = image(start, end, drawableRes)

    fun addDrawable(start: Int, end: Int, drawableRes: Int): SpanTextBuilder = image(start, end, drawableRes)

    // ---- clicks (the TextView needs a LinkMovementMethod) ----

    fun setClickSpan(start: Int, end: Int, colorRes: Int, isUnderlineText: Boolean, onClick: () -> Unit): SpanTextBuilder =
            span(object : ClickableSpan() {
                // super sets the link colour and turns underline on; both are then overwritten, so
                // the given colour and underline flag win.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // The colour is looked up from the resource on every draw, not once when the
                    // span is made.
                    ds.color = ContextCompat.getColor(app(), colorRes)
                    ds.isUnderlineText = isUnderlineText
                }

                // The tapped View is ignored; the callback takes no arguments.
                override fun onClick(widget: View) {
                    onClick()
                }
            }, start, end)

    /**
     * Shorthand for a click range without underline.
     */
    fun setClickable(start: Int, end: Int, colorRes: Int, onClick: () -> Unit): SpanTextBuilder =
            setClickSpan(start, end, colorRes, false, onClick)

    fun addClickSpan(start: Int, end: Int, colorRes: Int, isUnderlineText: Boolean, onClick: () -> Unit): SpanTextBuilder =
            setClickSpan(start, end, colorRes, isUnderlineText, onClick)

    fun addClickableSpan(start: Int, end: Int, colorRes: Int, isUnderlineText: Boolean, onClick: () -> Unit): SpanTextBuilder =
            setClickSpan(start, end, colorRes, isUnderlineText, onClick)

    companion object {
        // @JvmStatic lets Java call SpanTextBuilder.addClickableSpan(builder, ...) without the
        // Companion qualifier; Kotlin's parameter check rejects a null builder.
        @JvmStatic
        fun addClickableSpan(builder: SpanTextBuilder, start: Int, end: Int, colorRes: Int, isUnderlineText: Boolean,
                             onClick: () -> Unit): SpanTextBuilder =
                builder.setClickSpan(start, end, colorRes, isUnderlineText, onClick)

        // Same as addClickableSpan above, under another name.
        @JvmStatic
        fun click(builder: SpanTextBuilder, start: Int, end: Int, colorRes: Int, isUnderlineText: Boolean,
                  onClick: () -> Unit): SpanTextBuilder =
                builder.setClickSpan(start, end, colorRes, isUnderlineText, onClick)
    }
}
