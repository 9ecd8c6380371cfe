/*
 * RecyclerView that caps its measured height at the rvMaxHeight attribute when that attribute is a
 * positive pixel size.
 */
package com.gh.common.view;

import com.ghyx.game.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


public final class MaxHeightRecyclerView extends RecyclerView {
    private int mMaxHeight;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    private final void initialize(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.MaxHeightRecyclerView);
        // getLayoutDimension also accepts match_parent and wrap_content, which give negative
        // values. Those values, and the default 0 kept by the one-argument constructor, leave
        // measuring uncapped.
        this.mMaxHeight = typedArray.getLayoutDimension(R.styleable.MaxHeightRecyclerView_rvMaxHeight, this.mMaxHeight);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = this.mMaxHeight;
        // Example: rvMaxHeight of 300px with a parent spec of EXACTLY 800 becomes AT_MOST 300.
        super.onMeasure(widthMeasureSpec, maxHeight > 0 ? View.MeasureSpec.makeMeasureSpec(maxHeight, Integer.MIN_VALUE) : heightMeasureSpec);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initialize(context, attributeSet);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initialize(context, attributeSet);
    }
}
