/*
 * An image view that sizes itself from its drawable's intrinsic proportions. Normally it takes the
 * width from the width spec and derives the height; when fitHeight is set, it takes the height
 * spec and derives the width. With no drawable, or with one that reports no positive intrinsic
 * size on the fixed axis, it measures as a plain image view.
 */
package com.fenvifen.view.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.gh.gamecenter.StyleableAttrIds;

public class AspectRatioImageView extends AppCompatImageView {
    private boolean fitHeight = false;
    private float aspectRatio = 1.0f;

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrIds.styleableAttrSet127);

        // Any non-zero int at index 1 turns fitHeight on.
        fitHeight = ta.getInt(1, 0) != 0;
        aspectRatio = ta.getFloat(0, aspectRatio);

        ta.recycle();
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrIds.styleableAttrSet127);

        fitHeight = ta.getInt(1, 0) != 0;
        aspectRatio = ta.getFloat(0, aspectRatio);

        ta.recycle();
    }

    public AspectRatioImageView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();

        if (d != null) {
            if (fitHeight) {
                int height = MeasureSpec.getSize(heightMeasureSpec);
                int dh = d.getIntrinsicHeight();
                if (dh > 0) {
                    // Multiplying before dividing keeps integer precision: a 300x150 drawable in a
                    // 600 px height spec gives 300 * 600 / 150 = 1200 px wide.
                    int width = d.getIntrinsicWidth() * height / dh;
                    setMeasuredDimension(width, height);
                } else {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            } else {
                int width = MeasureSpec.getSize(widthMeasureSpec);
                int dw = d.getIntrinsicWidth();
                if (dw > 0) {
                    // Example: a 200x100 drawable with a 1080 px width spec gives 100 * 1080 / 200
                    // = 540 px tall. Only the spec's size is used; its mode is ignored.
                    int height = d.getIntrinsicHeight() * width / dw;
                    setMeasuredDimension(width, height);
                } else {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
