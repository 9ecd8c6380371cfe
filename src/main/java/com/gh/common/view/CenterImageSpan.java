/*
 * An ImageSpan that centers its drawable vertically on the font's ascent-to-descent box instead of
 * sitting on the baseline. draw shifts the canvas to that center, and getSize widens the line
 * metrics around the same center so a tall image isn't clipped.
 */
package com.gh.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenterImageSpan extends ImageSpan {

    /**
     * A constructor for the ImageSpan.
     *
     * @param context  context for drawable resource
     * @param resourceId id for the drawable resource
     */
    public CenterImageSpan(Context context, int resourceId) {
        super(context, resourceId);

    }

    /**
     * @param drawable drawable that this ImageSpan shows
     */
    public CenterImageSpan(Drawable drawable) {
        super(drawable);
    }


    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        Paint.FontMetricsInt paintFontMetrics = paint.getFontMetricsInt();
        // Both values are y positions: baseline plus descent (below) and baseline plus ascent
        // (above). Example: y=100, descent=5, ascent=-20 gives 105 and 80, so the center is 105 -
        // 12 = 93. A 30px-high drawable is then translated to 93 - 15 = 78.
        int fontTop = y + paintFontMetrics.descent;
        int fontBottom = y + paintFontMetrics.ascent;
        int fontCenter = fontTop - ((fontTop - fontBottom) / 2);
        int drawableHeight = drawable.getBounds().bottom - drawable.getBounds().top;
        int drawableCenter = drawableHeight / 2;
        int translateY = fontCenter - drawableCenter;
        canvas.translate(x, translateY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect bounds = d.getBounds();

        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.descent - fmPaint.ascent;
            int drHeight = bounds.bottom - bounds.top;
            int centerY = fmPaint.ascent + fontHeight / 2;

            // Metrics are centered on the font's middle relative to the baseline. Example:
            // ascent=-20, descent=5 gives height 25 and centerY=-8; a 30px drawable yields ascent
            // -23 and bottom 8, with the +1 added below.
            fm.ascent = centerY - drHeight / 2;
            fm.top = fm.ascent;
            fm.bottom = centerY + drHeight / 2 + 1;
            fm.descent = fm.bottom;
        }
        // The advance width is the bounds' right edge, which equals the drawable's width when
        // bounds start at 0.
        return bounds.right;
    }


}
