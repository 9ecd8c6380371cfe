/*
 * Supplies the geometry for dividers that lie to the right of each item. The gap is added after
 * the item's right edge, and the bar spans the list's height inside its padding, less the two
 * margins. The margins come from the Builder and are fixed at construction.
 */
package com.gh.common.view.divider;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical divider lines right of the items of a horizontal list, inset by the top and bottom
 * margins.
 */
public class VerticalDividerItemDecoration extends FlexibleDividerDecoration {

    private final int mTopMargin;
    private final int mBottomMargin;

    protected VerticalDividerItemDecoration(Builder builder) {
        super(builder);
        mTopMargin = builder.mTopMargin;
        mBottomMargin = builder.mBottomMargin;
    }

    @Override
    protected Rect getDividerBound(RecyclerView parent, View child) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        int top = parent.getPaddingTop() + mTopMargin;
        int bottom = parent.getHeight() - parent.getPaddingBottom() - mBottomMargin;
        // The bar starts just past the item's right margin and moves with the item's horizontal
        // translation while it animates. With right 200, rightMargin 4, translationX 0 and size 2,
        // the bar runs from 204 to 206.
        int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
        return new Rect(left, top, left + mSize, bottom);
    }

    @Override
    protected void setItemOffsets(Rect outRect, int size) {
        // Only the right edge gets space, equal to the divider size, and that is where
        // getDividerBound places the bar.
        outRect.set(0, 0, size, 0);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {
        private int mTopMargin;
        private int mBottomMargin;

        public Builder(Context context) {
            super(context);
        }

        public Builder margin(int topMargin, int bottomMargin) {
            mTopMargin = topMargin;
            mBottomMargin = bottomMargin;
            return this;
        }

        /**
         * Uses one value for both the top and the bottom margin.
         */
        public Builder margin(int verticalMargin) {
            return margin(verticalMargin, verticalMargin);
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }
    }
}
