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

    /**
     * getLayoutDimension also accepts match_parent/wrap_content, which give negative values and so
     * disable the cap in onMeasure.
     */
    private final void initialize(Context context, AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.MaxHeightRecyclerView);
        this.mMaxHeight = obtainStyledAttributes.getLayoutDimension(R.styleable.MaxHeightRecyclerView_rvMaxHeight, this.mMaxHeight);
        obtainStyledAttributes.recycle();
    }

    @Override
    protected void onMeasure(int i2, int i3) {
        int i4 = this.mMaxHeight;
        // The cap is applied only when positive, replacing the parent's height spec with AT_MOST
        // mMaxHeight. Otherwise the parent's spec passes through.
        super.onMeasure(i2, i4 > 0 ? View.MeasureSpec.makeMeasureSpec(i4, Integer.MIN_VALUE) : i3);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initialize(context, attributeSet);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attributeSet, int i2) {
        super(context, attributeSet, i2);
        initialize(context, attributeSet);
    }
}
