/*
 * Supplies per-item spacing to a RecyclerView. getItemOffsets gives each item the same left, top,
 * right and bottom offsets, except for adapter positions that the boolean flags exclude. All eight
 * settings can be changed through setters and are read each time RecyclerView asks for offsets.
 * The no-argument constructor yields zero spacing with every flag off.
 */
package com.gh.common.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * When true, this flag overrides the other three: only adapter position 0 gets offsets.
     */
    private boolean onlyDecorateTheFirstItem;
    private boolean notDecorateTheFirstItem;
    private boolean notDecorateTheLastItem;
    private boolean notDecorateTheFirstTwoItems;
    private int left;
    private int top;
    private int right;
    private int bottom;

    public SpacingItemDecoration(boolean onlyDecorateTheFirstItem, boolean notDecorateTheFirstItem, boolean notDecorateTheLastItem, boolean notDecorateTheFirstTwoItems, int left, int top, int right, int bottom) {
        super();
        this.onlyDecorateTheFirstItem = onlyDecorateTheFirstItem;
        this.notDecorateTheFirstItem = notDecorateTheFirstItem;
        this.notDecorateTheLastItem = notDecorateTheLastItem;
        this.notDecorateTheFirstTwoItems = notDecorateTheFirstTwoItems;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public final int getBottom() {
        return bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // outRect is left untouched for every position other than 0, so those items get no spacing
        // from this decoration.
        if (onlyDecorateTheFirstItem) {
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.set(left, top, right, bottom);
            }
        } else if (parent.getChildAdapterPosition(view) == 0 && (notDecorateTheFirstItem || notDecorateTheFirstTwoItems)) {
            outRect.set(0, 0, 0, 0);
        } else if (parent.getChildAdapterPosition(view) == 1 && notDecorateTheFirstTwoItems) {
            outRect.set(0, 0, 0, 0);
        } else if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1 && notDecorateTheLastItem) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(left, top, right, bottom);
        }
    }

    public final int getLeft() {
        return left;
    }

    public final boolean getNotDecorateTheFirstItem() {
        return notDecorateTheFirstItem;
    }

    public final boolean getNotDecorateTheFirstTwoItems() {
        return notDecorateTheFirstTwoItems;
    }

    public final boolean getNotDecorateTheLastItem() {
        return notDecorateTheLastItem;
    }

    public final boolean getOnlyDecorateTheFirstItem() {
        return onlyDecorateTheFirstItem;
    }

    public final int getRight() {
        return right;
    }

    public final int getTop() {
        return top;
    }

    public final void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public final void setLeft(int left) {
        this.left = left;
    }

    public final void setNotDecorateTheFirstItem(boolean notDecorateTheFirstItem) {
        this.notDecorateTheFirstItem = notDecorateTheFirstItem;
    }

    public final void setNotDecorateTheFirstTwoItems(boolean notDecorateTheFirstTwoItems) {
        this.notDecorateTheFirstTwoItems = notDecorateTheFirstTwoItems;
    }

    public final void setNotDecorateTheLastItem(boolean notDecorateTheLastItem) {
        this.notDecorateTheLastItem = notDecorateTheLastItem;
    }

    public final void setOnlyDecorateTheFirstItem(boolean onlyDecorateTheFirstItem) {
        this.onlyDecorateTheFirstItem = onlyDecorateTheFirstItem;
    }

    public final void setRight(int right) {
        this.right = right;
    }

    public final void setTop(int top) {
        this.top = top;
    }

    public SpacingItemDecoration() {
        // Mask 255 sets all eight low bits, so every argument takes its default: false for the
        // flags and 0 for the spacing.
        this(false, false, false, false, 0, 0, 0, 0, 255, null);
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public SpacingItemDecoration(boolean onlyDecorateTheFirstItem, boolean notDecorateTheFirstItem, boolean notDecorateTheLastItem, boolean notDecorateTheFirstTwoItems, int left, int top, int right, int bottom, int mask, DefaultConstructorMarker marker) {
        // Bit 1 maps to the first argument and bit 128 to bottom. For example, mask 16 resets only
        // left to 0 and keeps every other argument as passed.
        this((mask & 1) != 0 ? false : onlyDecorateTheFirstItem, (mask & 2) != 0 ? false : notDecorateTheFirstItem, (mask & 4) != 0 ? false : notDecorateTheLastItem, (mask & 8) != 0 ? false : notDecorateTheFirstTwoItems, (mask & 16) != 0 ? 0 : left, (mask & 32) != 0 ? 0 : top, (mask & 64) != 0 ? 0 : right, (mask & 128) != 0 ? 0 : bottom);
    }
}
