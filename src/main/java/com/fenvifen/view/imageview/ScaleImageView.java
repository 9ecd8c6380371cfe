/*
 * An image view that ignores its drawable and sizes itself from the measure specs and aspectRatio
 * alone. It keeps the spec's width and sets the height to width times aspectRatio; with fitHeight,
 * it keeps the height and sets the width to height times aspectRatio.
 */
package com.fenvifen.view.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.gh.gamecenter.StyleableAttrIds;

public class ScaleImageView extends AppCompatImageView {
    private boolean fitHeight = false;
    private float aspectRatio = 1.0f;

    public ScaleImageView(Context context, AttributeSet attrs) {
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
            // Example: a 400 px height spec with aspectRatio 1.5 gives a 600 px width, and the
            // cast drops any fraction.
            width = (int) (orgHeight * aspectRatio);
            height = orgHeight;
        } else {
            width = orgWidth;
            height = (int) (orgWidth * aspectRatio);
        }
        setMeasuredDimension(width, height);
    }
}
