/*
 * Draws a circular progress indicator: a base-colored arc for the unfilled part and a
 * progress-colored arc of `progress` degrees starting at the top, with optional centered text. The
 * constructor reads XML attributes and initPaint builds the arc and text paints. onMeasure
 * computes the square bounds that onDraw draws into, so rectF stays null until the first measure
 * pass. update changes the sweep and text, and isDisable swaps the active color set; both request
 * a redraw through postInvalidate, so they may be called off the UI thread.
 */
package com.gh.common.view;

import com.ghyx.game.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.gh.common.util.DensityUtils;

public class CircleProgressBar extends View {
    private Paint mPaint;

    private RectF rectF;

    private int strokeWidth = 5;

    private int height;
    private int width;

    private int currentNormalColor;
    private int currentProgressColor;
    private int currentTextColor;

    private int normalColor = Color.parseColor("#999999");
    private int progressColor = Color.parseColor("#2496FF");
    private int textColor = Color.parseColor("#1F89EC");

    private int disableNormalColor = Color.parseColor("#80999999");
    private int disableProgressColor = Color.parseColor("#999999");
    private int disableTextColor = Color.parseColor("#999999");

    private float textSize = 20;

    /**
     * Sweep in degrees, not percent: 90 fills a quarter and 360 the whole circle. The center text
     * is set separately through update.
     */
    private int progress = 0;
    private String centerText = "0%";

    private Paint fontPaint = null;
    private Paint.Style progress_style = Paint.Style.STROKE;
    private boolean mIsShowProgressText;

    Paint.FontMetrics fontMetrics = null;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);

        textSize = ta.getDimension(R.styleable.CircleProgressBar_cpbTextSize, textSize);
        centerText = ta.getString(R.styleable.CircleProgressBar_cpbCenterText) != null ? ta.getString(R.styleable.CircleProgressBar_cpbCenterText) : centerText;
        // The attribute is an integer in dp. The pixel value is used both as the paint's stroke
        // width and as the inset onMeasure applies to the arc bounds.
        strokeWidth = DensityUtils.dpToPx(ta.getInteger(R.styleable.CircleProgressBar_cpbStrokeWidth, strokeWidth));

        textColor = ta.getColor(R.styleable.CircleProgressBar_cpbTextColor, textColor);

        normalColor = ta.getColor(R.styleable.CircleProgressBar_cpbNormalColor, normalColor);
        progressColor = ta.getColor(R.styleable.CircleProgressBar_cpbProgressColor, progressColor);

        disableTextColor = ta.getColor(R.styleable.CircleProgressBar_cpbDisableTextColor, disableTextColor);
        disableNormalColor = ta.getColor(R.styleable.CircleProgressBar_cpbDisableNormalColor, disableNormalColor);
        disableProgressColor = ta.getColor(R.styleable.CircleProgressBar_cpbDisableProgressColor, disableProgressColor);


        progress = ta.getInt(R.styleable.CircleProgressBar_cpbProgress, progress);
        // Attribute value 0, or no value, gives a ring. Any other value gives FILL, and onDraw
        // then passes useCenter=true, so the arcs become pie wedges.
        progress_style = ta.getInt(R.styleable.CircleProgressBar_cpbProgressStyle, 0) == 0 ?
                Paint.Style.STROKE : Paint.Style.FILL;

        mIsShowProgressText = ta.getBoolean(R.styleable.CircleProgressBar_cpbShowProgressText, true);

        // The view starts with the enabled colors; isDisable later switches these three fields
        // between the enabled and disabled sets.
        currentNormalColor = normalColor;
        currentProgressColor = progressColor;
        currentTextColor = textColor;
        ta.recycle();
        initPaint();
    }


    private void initPaint() {
        mPaint = new Paint();
        mPaint.setColor(currentNormalColor);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(progress_style);
        mPaint.setStrokeWidth(strokeWidth);

        fontPaint = new Paint();
        fontPaint.setTextSize(textSize);
        fontPaint.setAntiAlias(true);
        fontPaint.setColor(currentTextColor);
    }


    public void isDisable(boolean isDisable) {
        currentNormalColor = isDisable ? disableNormalColor : normalColor;
        currentProgressColor = isDisable ? disableProgressColor : progressColor;
        currentTextColor = isDisable ? disableTextColor : textColor;
        // Only the text paint is recolored here, because mPaint takes its color from the current*
        // fields on every onDraw.
        fontPaint.setColor(currentTextColor);
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mPaint.setColor(currentNormalColor);
        // The unfilled part starts where the progress ends and sweeps the rest; e.g. progress 90
        // draws from 360° for 270°. At 360 or more nothing is left, so the draw is skipped.
        if (progress < 360) {
            canvas.drawArc(rectF, 270 + progress, 360 - progress, progress_style == Paint.Style.FILL, mPaint);   // 根据进度画圆弧
        }
        mPaint.setColor(currentProgressColor);
        canvas.drawArc(rectF, 270, progress, progress_style == Paint.Style.FILL, mPaint);   // 根据进度画圆弧


        if (mIsShowProgressText) { //中间的进度文字，先测量，再绘制
            fontMetrics = fontPaint.getFontMetrics();

            float textWidth = fontPaint.measureText(centerText);
            // ascent is negative and descent positive, so the sum is negative. E.g. ascent -18 and
            // descent 5 give -13, which puts the baseline 6.5 px below center so the glyphs sit
            // centered.
            float textHeight = fontPaint.ascent() + fontPaint.descent();

            canvas.drawText(centerText, width / 2 - textWidth / 2, height / 2 - textHeight / 2, fontPaint);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        height = MeasureSpec.getSize(heightMeasureSpec);//控件的高度
        width = MeasureSpec.getSize(widthMeasureSpec);//控件的宽度


        // The bounds are a square with side min(width, height), centered and inset by strokeWidth
        // on every side; e.g. 200x100 with strokeWidth 5 gives (55, 5, 145, 95).
        if (height > width) {//高与宽相对比，取最小值，然后设置好矩形绘制的位置
            rectF = new RectF(strokeWidth, height / 2 - width / 2 + strokeWidth, width - strokeWidth,
                    height / 2 + width / 2 - strokeWidth);
        } else if (width > height) {
            rectF = new RectF(width / 2 - height / 2 + strokeWidth, strokeWidth, width / 2 + height / 2 - strokeWidth, height - strokeWidth);
        } else {
            rectF = new RectF(strokeWidth, strokeWidth, width - strokeWidth, height - strokeWidth);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * i is the sweep in degrees and s the exact center text. The two are independent, so callers
     * format the text themselves.
     */
    public void update(int i, String s) {
        progress = i;
        centerText = s;
        postInvalidate();
    }


}
