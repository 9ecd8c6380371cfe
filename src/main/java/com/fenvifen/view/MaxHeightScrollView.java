/*
 * A ScrollView that measures normally and then caps its measured height at a pixel value read from
 * index 0 of styleableAttrSet101. A cap of 0 turns it off; 0 is the attribute's default and also
 * the value left by the single-argument constructor.
 */
package com.fenvifen.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.gh.gamecenter.StyleableAttrIds;

public class MaxHeightScrollView extends ScrollView {

    private int maxHeight;

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrIds.styleableAttrSet101);
        maxHeight = a.getDimensionPixelSize(0, 0);
        a.recycle();
    }

    public MaxHeightScrollView(Context context) {
        super(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrIds.styleableAttrSet101);
        maxHeight = a.getDimensionPixelSize(0, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (maxHeight != 0 && (float) getMeasuredHeight() > maxHeight) {
            // Example: with a 400 px cap and content measuring 900 px, the view reports the width
            // spec's size by 400 px and scrolls the rest.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), maxHeight);
        }
    }
}
