/*
 * A GridView that measures all of its items at full height and then caps its height at maxRows
 * times the height of the adapter's first item view. The cap is recomputed on each size change and
 * in setMaxRows, and a posted requestLayout applies it. maxRows is read from index 1 of
 * styleableAttrSet101; 0 turns the row-based cap off.
 */
package com.fenvifen.view.abslistview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.gh.gamecenter.StyleableAttrIds;

/**
 * 最大展示行数的GridView
 * 暂不支持动态修改maxHeight
 */
public class MaxRowGridView extends GridView {
    protected int maxHeight;
    protected int maxRows;

    public MaxRowGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrIds.styleableAttrSet101);
        maxRows = a.getInt(1, 0);
        a.recycle();
    }

    public MaxRowGridView(Context context) {
        super(context);
    }

    public MaxRowGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrIds.styleableAttrSet101);
        maxRows = a.getInt(1, 0);
        a.recycle();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming height spec is discarded. A huge AT_MOST size lets the grid measure every
        // row, and the shift keeps that size within the bits that MeasureSpec leaves beside the
        // mode.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (maxHeight != 0 && (float) getMeasuredHeight() > maxHeight) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), maxHeight);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMaxHeight(maxRows);
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        invalidate();
    }

    public int getMaxRows() {
        return maxRows;
    }

    public void setMaxRows(int maxRows) {
        this.maxRows = maxRows;
        updateMaxHeight(maxRows);
    }

    /**
     * Example: the first item measures 120 px and maxRows is 3 with 10 items, so maxHeight becomes
     * 360. With no adapter, with 3 items or fewer, or with a negative maxRows, maxHeight keeps its
     * earlier value.
     */
    private void updateMaxHeight(int maxRows) {
        if (maxRows == 0 || getAdapter() == null) {
            return;
        }
        if (maxRows > 0) {
            if (getAdapter().getCount() <= maxRows) {
                return;
            }
            this.maxHeight = 0;
            View view = getAdapter().getView(0, null, this);
            // Zero specs mean UNSPECIFIED, so the item reports its own preferred height,
            // independent of the column width.
            view.measure(0, 0);
            int h = view.getMeasuredHeight();
            this.maxHeight = h * maxRows;
            // Posted: from onSizeChanged the view is mid-layout, where a direct request is dropped.
            post(this::requestLayout);
        }
    }
}
