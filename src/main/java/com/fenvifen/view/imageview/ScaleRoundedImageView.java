/*
 * A RoundedImageView whose measured size ignores the drawable and comes from the specs and
 * aspectRatio. The height is the width spec's size times aspectRatio; with fitHeight, the width is
 * the height spec's size times aspectRatio. Rounding, borders and scale type still come from the
 * parent class.
 */
package com.fenvifen.view.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.gh.gamecenter.StyleableAttrIds;

public class ScaleRoundedImageView extends RoundedImageView {
    private boolean fitHeight = false;
    private float aspectRatio = 1.0f;

    public ScaleRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrIds.styleableAttrSet127);
        int fit = ta.getInt(1, 0);
        aspectRatio = ta.getFloat(0, aspectRatio);
        if (fit != 0)
            fitHeight = true;
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int orgWidth = MeasureSpec.getSize(widthMeasureSpec);
        int orgHeight = MeasureSpec.getSize(heightMeasureSpec);
        int width, height;
        if (fitHeight) {
            width = (int) (orgHeight * aspectRatio);
            height = orgHeight;
        } else {
            width = orgWidth;
            // Spec modes are ignored: for example, a 720 px width with aspectRatio 0.5 gives a 360
            // px height.
            height = (int) (orgWidth * aspectRatio);
        }
        setMeasuredDimension(width, height);
    }
}
