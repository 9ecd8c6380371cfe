/*
 * Supplies the geometry for dividers that lie below each item. The gap is added under the item,
 * and the bar spans the list's width inside its padding, less the two margins. The margins come
 * from the Builder and are fixed at construction.
 */
package com.gh.common.view.divider;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal divider lines under the items of a vertical list, inset by the left and right
 * margins.
 */
public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    private final int mLeftMargin;
    private final int mRightMargin;

    protected HorizontalDividerItemDecoration(Builder builder) {
        super(builder);
        mLeftMargin = builder.mLeftMargin;
        mRightMargin = builder.mRightMargin;
    }

    @Override
    protected Rect getDividerBound(RecyclerView parent, View child) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        int left = parent.getPaddingLeft() + mLeftMargin;
        int right = parent.getWidth() - parent.getPaddingRight() - mRightMargin;
        // The bar starts just below the item's bottom margin and moves with the item's vertical
        // translation, so it follows items while they animate. With bottom 300, bottomMargin 8,
        // translationY 0 and size 2, the bar runs from 308 to 310.
        int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
        return new Rect(left, top, right, top + mSize);
    }

    @Override
    protected void setItemOffsets(Rect outRect, int size) {
        // Only the bottom edge gets space, equal to the divider size, and that is where
        // getDividerBound places the bar.
        outRect.set(0, 0, 0, size);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {
        private int mLeftMargin;
        private int mRightMargin;

        public Builder(Context context) {
            super(context);
        }

        public Builder margin(int leftMargin, int rightMargin) {
            mLeftMargin = leftMargin;
            mRightMargin = rightMargin;
            return this;
        }

        /**
         * Uses one value for both the left and the right margin.
         */
        public Builder margin(int horizontalMargin) {
            return margin(horizontalMargin, horizontalMargin);
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
