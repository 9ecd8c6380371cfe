/*
 * A NoBugListView that caps its height at maxRows rows, taking the row height from the adapter's
 * first item. Size changes and setMaxRows recompute the cap, and onMeasure enforces it. maxRows
 * comes from index 1 of styleableAttrSet101; 0 leaves the height unlimited unless setMaxHeight
 * sets a cap directly.
 */
package com.fenvifen.view.abslistview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.gh.gamecenter.StyleableAttrIds;

/**
 * 最大展示行数的 ListView
 * 暂不支持动态修改maxHeight
 */
public class MaxRowListView extends NoBugListView {
    private int maxHeight;
    private int maxRows;

    public MaxRowListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrIds.styleableAttrSet101);
        maxRows = a.getInt(1, 0);
        a.recycle();
    }

    public MaxRowListView(Context context) {
        super(context);
    }

    public MaxRowListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrIds.styleableAttrSet101);
        maxRows = a.getInt(1, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A large AT_MOST spec makes the list measure its whole content height, even inside a
        // scrolling parent. Shifting right by 2 keeps the size clear of MeasureSpec's two mode
        // bits.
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
     * A hand-set maxHeight survives when maxRows is 0 or negative, when there is no adapter, or
     * when the adapter has at most maxRows items. Otherwise it is overwritten: for example, rows
     * of 80 px with maxRows 5 give 400 px.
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
            view.measure(0, 0);
            int h = view.getMeasuredHeight();
            this.maxHeight = h * maxRows;
            // Posted: from onSizeChanged the view is mid-layout, where a direct request is dropped.
            post(this::requestLayout);
        }
    }
}
