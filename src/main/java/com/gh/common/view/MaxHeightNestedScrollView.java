package com.gh.common.view;

import com.ghyx.game.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;


import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MaxHeightNestedScrollView extends NestedScrollView {
    private float maxHeight;
    private ScrollScrollChangedListener scrollChangedListener;

    public interface ScrollScrollChangedListener {
        void onScrollChanged(int i, int i2, int i3, int i4);
    }

    /**
     * Kotlin default-argument bridge. Bit 2 set means attributeSet defaults to null.
     */
    public MaxHeightNestedScrollView(Context context, AttributeSet attributeSet, int i2, DefaultConstructorMarker marker) {
        this(context, (i2 & 2) != 0 ? null : attributeSet);
    }

    public final float getMaxHeight() {
        return this.maxHeight;
    }

    public final ScrollScrollChangedListener getScrollChangedListener() {
        return this.scrollChangedListener;
    }

    @Override
    protected void onMeasure(int i2, int i3) {
        // Integer.MIN_VALUE is MeasureSpec.AT_MOST. The parent's height spec is always replaced,
        // so the height is capped at maxHeight whatever the parent allows.
        int i4;
        try {
            // maxHeight is truncated to whole px. With the default of 0, the view measures at most
            // 0 high.
            i4 = View.MeasureSpec.makeMeasureSpec((int) this.maxHeight, Integer.MIN_VALUE);
        } catch (Exception e2) {
            e2.printStackTrace();
            i4 = 0;
        }
        super.onMeasure(i2, i4);
    }

    @Override
    protected void onScrollChanged(int i2, int i3, int i4, int i5) {
        super.onScrollChanged(i2, i3, i4, i5);
        ScrollScrollChangedListener scrollScrollChangedListener = this.scrollChangedListener;
        if (scrollScrollChangedListener != null) {
            scrollScrollChangedListener.onScrollChanged(i2, i3, i4, i5);
        }
    }

    public final void setMaxHeight(float f2) {
        this.maxHeight = f2;
    }

    public final void setScrollChangedListener(ScrollScrollChangedListener scrollScrollChangedListener) {
        this.scrollChangedListener = scrollScrollChangedListener;
    }

    public MaxHeightNestedScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.MaxHeightNestedScrollView);
        // Defaults to 0 when the attribute is absent, so a max height should always be set, either
        // in the layout or through setMaxHeight.
        this.maxHeight = obtainStyledAttributes.getDimension(R.styleable.MaxHeightNestedScrollView_nsvMaxHeight, 0.0f);
        obtainStyledAttributes.recycle();
    }
}
