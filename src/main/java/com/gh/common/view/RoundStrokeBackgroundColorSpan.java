/*
 * Draws a run of text inside a rounded, stroked rectangle, optionally at its own text size.
 * getSize reports the text's width at the paint's size. draw strokes the box in strokeColor, then
 * fills the text in textColor and restores the paint's original color.
 */
package com.gh.common.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.gh.common.util.DensityUtils;
import com.fenrovio.assistant.HaloApp;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 带边框的圆角矩形背景
 */
public final class RoundStrokeBackgroundColorSpan extends ReplacementSpan {
    private final int strokeColor;
    private final int textColor;
    private final int strokeWidth;
    private final int textSize;
    /**
     * Half the stroke width, by integer division, insets the box so its stroke stays inside the
     * span's left and top edges; a width of 2 gives 1, and a width of 3 also gives 1.
     */
    private int halfStrokeWidth;

    public RoundStrokeBackgroundColorSpan(int strokeColor, int textColor, int strokeWidth, int textSize) {
        this.strokeColor = strokeColor;
        this.textColor = textColor;
        this.strokeWidth = strokeWidth;
        this.textSize = textSize;
        this.halfStrokeWidth = strokeWidth / 2;
    }

    // mask 标记未传入的参数，strokeWidth 默认 2，textSize 默认 0
    public RoundStrokeBackgroundColorSpan(int strokeColor, int textColor, int strokeWidth, int textSize, int mask, DefaultConstructorMarker marker) {
        this(strokeColor, textColor, (mask & 4) != 0 ? 2 : strokeWidth, (mask & 8) != 0 ? 0 : textSize);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The font metrics are not changed, so the line height comes from the paint alone.
        return (int) paint.measureText(text, start, end);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int color = paint.getColor();
        float textSize2 = paint.getTextSize();
        paint.setColor(this.strokeColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth((float) this.strokeWidth);
        // The metrics are read before any size override, so the box height follows the paint's own
        // size.
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        int textSizeOverride = this.textSize;
        if (textSizeOverride != 0) {
            paint.setTextSize((float) textSizeOverride);
        }
        // The override applies only while the box width is measured; the paint's size is restored
        // on the next line.
        int measureText = (int) paint.measureText(text, start, end);
        paint.setTextSize(textSize2);
        // With x 10, top 0, stroke 2 and a text width of 40, the box runs from (11, 1) to 51 on
        // the right and down to the metrics height at the bottom.
        RectF rectF = new RectF(((float) this.halfStrokeWidth) + x, ((float) this.halfStrokeWidth) + ((float) top), x + ((float) measureText) + ((float) this.halfStrokeWidth), ((float) top) + fontMetrics.bottom - fontMetrics.top);
        HaloApp app = HaloApp.getInstance();
        app.asApplication();
        float radius = DensityUtils.dip2px(app, 3.0f);
        HaloApp app2 = HaloApp.getInstance();
        app2.asApplication();
        canvas.drawRoundRect(rectF, radius, DensityUtils.dip2px(app2, 3.0f), paint);
        paint.setColor(this.textColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0.0f);
        if (textSizeOverride != 0) {
            paint.setTextSize((float) textSizeOverride);
        }
        // The text starts at the inset left edge and sits stroke-width pixels above the baseline,
        // so a stroke of 2 lifts it by 2.
        canvas.drawText(text, start, end, x + ((float) this.halfStrokeWidth), ((float) y) - ((float) this.strokeWidth), paint);
        paint.setColor(color);
    }
}
