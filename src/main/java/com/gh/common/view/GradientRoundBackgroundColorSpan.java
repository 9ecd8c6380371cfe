/*
 * A ReplacementSpan that draws a rounded rectangle filled with a horizontal gradient between two
 * colour strings, then centres its text over it in its own colour and optional size. The box width
 * comes from the paint's current size, as getSize does. The text is also measured at textSize so
 * it can be centred. Every colour string goes through Color.parseColor, which throws
 * IllegalArgumentException if it cannot parse the string.
 */
package com.gh.common.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

import com.gh.common.util.DensityUtils;
import com.fenrovio.assistant.HaloApp;

public final class GradientRoundBackgroundColorSpan extends ReplacementSpan {
    private final String endColor;
    private final String startColor;
    private final String textColor;
    /**
     * Given in sp; 0 keeps the paint's own size.
     */
    private final int textSize;

    public GradientRoundBackgroundColorSpan(String startColor, String endColor, String textColor, int textSize) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.textColor = textColor;
        this.textSize = textSize;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // 保存画笔原有颜色和字号
        int oldTextColor = paint.getColor();
        float oldTextSize = paint.getTextSize();
        paint.setStyle(Paint.Style.FILL);
        // The metrics are read before any size change, so the box height follows the line's font
        // from top to bottom.
        Paint.FontMetrics metrics = paint.getFontMetrics();

        // 获取文字宽度
        int mWidth = (int) paint.measureText(text, start, end);

        // 按指定字号测量文字宽度
        if (textSize != 0) {
            HaloApp context = HaloApp.getInstance();
            context.getApplication();
            paint.setTextSize(DensityUtils.spToPx(context, textSize));
        }
        // The width is measured at the custom size, then the size is restored so the box uses the
        // original width. For example, a 60 px box and 40 px text start the text 10 px right of x.
        int mTextWidth = (int) paint.measureText(text, start, end);
        paint.setTextSize(oldTextSize);

        // 设置水平方向梯度
        paint.setShader(new LinearGradient(0, top, mWidth + x, top + metrics.bottom - metrics.top,
                Color.parseColor(startColor),
                Color.parseColor(endColor), Shader.TileMode.CLAMP
        ));

        // 画圆角背景
        HaloApp context = HaloApp.getInstance();
        context.getApplication();
        // Both corner radii are 5 dp: one horizontal, one vertical.
        float dp5 = DensityUtils.dpToPx(context, 5);
        context = HaloApp.getInstance();
        context.getApplication();
        float dp5_1 = DensityUtils.dpToPx(context, 5);

        RectF rect = new RectF(x, top, mWidth + x, top + metrics.bottom - metrics.top);
        canvas.drawRoundRect(rect, dp5, dp5_1, paint);

        // 文本颜色大小设置
        paint.setColor(Color.parseColor(textColor));
        // The gradient shader must be cleared, or the text would be painted with it.
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);

        // 设置指定的字号
        if (textSize != 0) {
            // The custom size is set again for drawing. Afterward only the colour is restored, so
            // the paint keeps this size and the FILL style.
            HaloApp appContext = HaloApp.getInstance();
            appContext.getApplication();
            paint.setTextSize(DensityUtils.spToPx(appContext, textSize));
        }

        // 设置文本
        canvas.drawText(text, start, end, x + (mWidth - mTextWidth) / 2, y, paint);

        // 恢复画笔
        paint.setColor(oldTextColor);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // textSize and fm are not used here, so the reserved width follows the paint's size and
        // the line height is unchanged.
        int textWidth = (int) paint.measureText(text, start, end);
        return textWidth;
    }
}
