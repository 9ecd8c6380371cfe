/*
 * Draws a progress bar with a bitmap thumb that moves along the track with the progress. onMeasure
 * makes the view as tall as the larger of the thumb and the track, then insets the progress
 * drawable so the track is padded on both sides and centred in the thumb's height. onDraw then
 * places the thumb using the same side padding, so that the two line up.
 */
package com.gh.common.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.gh.common.util.dpToPxFromApp
import com.ghyx.game.R

class ThumbProgressBar : ProgressBar {
    /**
     * Track height in px, and the smallest height the view will measure to.
     */
    private var mProgressBarHeight = 12F.dpToPxFromApp()

    /**
     * Subtracted from the thumb's left edge, so the thumb is drawn this far left of the raw
     * progress position.
     */
    private val mDefaultThumbOffset = 13F.dpToPxFromApp()
    /**
     * Track inset on each side; the thumb's range of travel is shortened by twice this amount.
     */
    private val mProgressBarPadding = 12F.dpToPxFromApp()

    private var mThumbDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.icon_package_check_rocket)
    /**
     * The thumb's intrinsic size, or 0 if the drawable is missing; it is used for clamping the
     * thumb and for the measured height.
     */
    private var mThumbDrawableWidth = if (mThumbDrawable != null) {
        mThumbDrawable!!.intrinsicWidth
    } else {
        0
    }
    private var mThumbDrawableHeight = if (mThumbDrawable != null) {
        mThumbDrawable!!.intrinsicHeight
    } else {
        0
    }
    private lateinit var mPaint: Paint

    constructor(context: Context) : super(context) {
        mPaint = Paint()
        mPaint.isAntiAlias = true
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mPaint = Paint()
        mPaint.isAntiAlias = true
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mPaint = Paint()
        mPaint.isAntiAlias = true
    }

    /**
     * The thumb's x position is fraction × (width − paddings − 2 × inset) + paddingLeft − offset +
     * inset. For example, with a width of 400, no padding, an inset of 24 and an offset of 26, a
     * fraction of 0.5 gives 176 − 26 + 24 = 174.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 计算两个偏量获取真正的位置
        val progress = progress.toFloat() / max
        // 设立一个 dp 偏移量矫正位置
        var left = progress * (measuredWidth - paddingLeft - paddingRight - mProgressBarPadding * 2) + paddingLeft - mDefaultThumbOffset + mProgressBarPadding

        // 到达最左边
        if (left < 0) {
            // This clamps the thumb to the range [0, width − thumb width].
            left = 0f
        }

        // 到达最右边
        if (left > (measuredWidth - mThumbDrawableWidth)) {
            left = (measuredWidth - mThumbDrawableWidth).toFloat()
        }

        // The thumb is drawn at the top edge. The cast requires the thumb drawable to be a
        // BitmapDrawable.
        val thumbBitmap: Bitmap = (mThumbDrawable as BitmapDrawable).bitmap
        canvas.drawBitmap(thumbBitmap, left, 0f, mPaint)
    }

    /**
     * The width comes from the spec, and the height is the larger of the thumb height and the
     * track height.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = if (mThumbDrawableHeight <= mProgressBarHeight) {
            mProgressBarHeight
        } else {
            mThumbDrawableHeight
        }
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), height)

        // The first two layers get the same insets. A vertical inset of (thumb height − track
        // height) / 2 centres the track; for example, a thumb of 60 and a track of 36 give 12 at
        // the top and bottom.
        if (progressDrawable is LayerDrawable) {
            (progressDrawable as LayerDrawable).setLayerInset(0, mProgressBarPadding, (mThumbDrawableHeight - mProgressBarHeight) / 2, mProgressBarPadding, (mThumbDrawableHeight - mProgressBarHeight) / 2)
            (progressDrawable as LayerDrawable).setLayerInset(1, mProgressBarPadding, (mThumbDrawableHeight - mProgressBarHeight) / 2, mProgressBarPadding, (mThumbDrawableHeight - mProgressBarHeight) / 2)
        } else {
            // Without layers, the bounds are set directly from the measured size, using the same
            // insets.
            progressDrawable.setBounds(mProgressBarPadding, (mThumbDrawableHeight - mProgressBarHeight) / 2, measuredWidth - mProgressBarPadding, measuredHeight - (mThumbDrawableHeight - mProgressBarHeight) / 2)
        }
    }
}
