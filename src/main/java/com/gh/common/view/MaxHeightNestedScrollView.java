/*
 * NestedScrollView whose measured height is limited to maxHeight and which forwards every scroll
 * change to an optional listener. maxHeight is read in pixels from the nsvMaxHeight attribute or
 * set through setMaxHeight.
 */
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
        void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    public MaxHeightNestedScrollView(Context context, AttributeSet attributeSet, int defaultsMask, DefaultConstructorMarker marker) {
        // Mask bit 2 replaces attributeSet with null; the two-argument constructor then reads
        // maxHeight, which stays 0 with no attributes.
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet);
    }

    public final float getMaxHeight() {
        return this.maxHeight;
    }

    public final ScrollScrollChangedListener getScrollChangedListener() {
        return this.scrollChangedListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int cappedHeightSpec;
        try {
            // Integer.MIN_VALUE is the AT_MOST mode bit, so the parent's heightMeasureSpec is
            // ignored and the view may be at most maxHeight pixels tall, truncated to int. At the
            // default 0 the spec allows no height. setMaxHeight does not request layout, so a new
            // value applies from the next measure pass.
            cappedHeightSpec = View.MeasureSpec.makeMeasureSpec((int) this.maxHeight, Integer.MIN_VALUE);
        } catch (Exception e) {
            e.printStackTrace();
            cappedHeightSpec = 0;
        }
        super.onMeasure(widthMeasureSpec, cappedHeightSpec);
    }

    @Override
    protected void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
        // Runs after the superclass has handled the scroll; with no listener set, nothing else
        // happens.
        ScrollScrollChangedListener listener = this.scrollChangedListener;
        if (listener != null) {
            listener.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
        }
    }

    public final void setMaxHeight(float maxHeight) {
        this.maxHeight = maxHeight;
    }

    public final void setScrollChangedListener(ScrollScrollChangedListener scrollScrollChangedListener) {
        this.scrollChangedListener = scrollScrollChangedListener;
    }

    public MaxHeightNestedScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.MaxHeightNestedScrollView);
        this.maxHeight = typedArray.getDimension(R.styleable.MaxHeightNestedScrollView_nsvMaxHeight, 0.0f);
        typedArray.recycle();
    }
}
