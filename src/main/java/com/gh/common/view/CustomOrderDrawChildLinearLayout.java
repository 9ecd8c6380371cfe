/*
 * Reverses only the drawing order; layout order stays as LinearLayout sets it.
 */
package com.gh.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout that draws its children last-to-first, so where children overlap (negative
 * margins, e.g. a row of stacked avatars) an earlier child lies on top of a later one.
 */
public class CustomOrderDrawChildLinearLayout extends LinearLayout {

    public CustomOrderDrawChildLinearLayout(Context context) {
        this(context, null);
    }

    public CustomOrderDrawChildLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomOrderDrawChildLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without this, ViewGroup never asks getChildDrawingOrder.
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        // With 3 children, drawing positions 0, 1, 2 map to children 2, 1, 0, so child 0 is drawn
        // last.
        return childCount - 1 - drawingPosition;
    }
}
