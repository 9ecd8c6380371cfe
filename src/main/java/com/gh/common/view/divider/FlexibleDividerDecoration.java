/*
 * Decides for each item whether a divider follows it, then both reserves the space and paints the
 * bar, leaving the geometry to subclasses. RecyclerView calls getItemOffsets while it lays out
 * each item and calls onDraw before it draws the children. Both go through hasDivider, so a gap is
 * reserved exactly where a bar is painted. Colour, size and the last-divider flag are copied from
 * the Builder into final fields once, in the constructor.
 */
package com.gh.common.view.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider lines between the items of a RecyclerView, of a given colour and size (thickness), set
 * up through a Builder. No divider follows the last item unless showLastDivider() is asked for.
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * One fill paint serves every divider this decoration draws; its colour is fixed when the
     * decoration is built.
     */
    protected final Paint mPaint = new Paint();
    protected final int mSize;
    protected final boolean mShowLastDivider;

    protected FlexibleDividerDecoration(Builder<?> builder) {
        mPaint.setColor(builder.mColor);
        mPaint.setStyle(Paint.Style.FILL);
        mSize = builder.mSize;
        mShowLastDivider = builder.mShowLastDivider;
    }

    /**
     * A view with no adapter position, such as one being removed, gets no divider. With 5 items,
     * positions 0 to 3 get a divider; position 4 gets one only when showLastDivider was set.
     */
    protected boolean hasDivider(RecyclerView parent, View child, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(child);
        if (position == RecyclerView.NO_POSITION) return false;
        return mShowLastDivider || position < state.getItemCount() - 1;
    }

    /** Where the divider after child is drawn. */
    protected abstract Rect getDividerBound(RecyclerView parent, View child);

    /** Leaves room for the divider after the item. */
    protected abstract void setItemOffsets(Rect outRect, int size);

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent, child, state)) continue;
            c.drawRect(getDividerBound(parent, child), mPaint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (hasDivider(parent, view, state)) {
            setItemOffsets(outRect, mSize);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    /**
     * T is the concrete builder type, so color, size and showLastDivider return the subclass
     * builder, and its own setters and build stay reachable in one chain.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<T extends Builder<T>> {
        protected final Context mContext;
        private int mColor = Color.parseColor("#EEEEEE");
        private int mSize = 2;
        private boolean mShowLastDivider;

        public Builder(Context context) {
            mContext = context;
        }

        public T color(int color) {
            mColor = color;
            return (T) this;
        }

        public T size(int size) {
            mSize = size;
            return (T) this;
        }

        public T showLastDivider() {
            mShowLastDivider = true;
            return (T) this;
        }
    }
}
