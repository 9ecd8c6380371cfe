/*
 * A ReplacementSpan that draws its text with a horizontal gradient. The gradient runs from the
 * span colour, or the paint colour when that is 0, to the paint colour at alpha 1 of 255, so the
 * text fades out toward its end. getSize reports the plain measured width, so the span takes the
 * same space as unstyled text.
 */
package com.gh.common.view;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

import androidx.core.graphics.ColorUtils;

public final class GradientAlphaTextSpan extends ReplacementSpan {
    private int textColor;

    public GradientAlphaTextSpan(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // 渐变结尾色为透明
        int tempStartColor = textColor != 0 ? textColor : paint.getColor();
        // Alpha 1 gives a nearly invisible end colour.
        int tempEndColor = ColorUtils.setAlphaComponent(paint.getColor(), 1);

        // 设置水平方向梯度
        int measureTextWidth = (int) paint.measureText(text, start, end);
        // The gradient ends 10 px before the text's right edge, and CLAMP keeps those last pixels
        // at the end colour. The shader is cleared after drawing because the paint is shared with
        // other text.
        paint.setShader(new LinearGradient(x, 0f, x + measureTextWidth - 10, 0, tempStartColor, tempEndColor, Shader.TileMode.CLAMP));
        canvas.drawText(text != null ? text : "", start, end, x, y, paint);
        paint.setShader(null);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return (int) paint.measureText(text, start, end);
    }

    public final int getTextColor() {
        return textColor;
    }

    public final void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
