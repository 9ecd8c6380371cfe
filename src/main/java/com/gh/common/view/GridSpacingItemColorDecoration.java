/*
 * Reserves spacing between grid cells in getItemOffsets and fills that spacing with a solid color
 * in onDraw, which paints beneath the items. Sizes given in dp are converted to pixels once, in
 * the constructor. getItemOffsets works from adapter positions and the adapter's item count. The
 * draw passes work from indexes among visible children. Both use the span count of a
 * GridLayoutManager or StaggeredGridLayoutManager, while the row and column edge checks only act
 * for GridLayoutManager and report false otherwise.
 */
package com.gh.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridSpacingItemColorDecoration extends RecyclerView.ItemDecoration {
    private Paint dividerPaint = new Paint();

    /**
     * Horizontal gap between columns in pixels, which is also the width of each vertical colored
     * strip.
     */
    private int dividerWidth;
    /**
     * Vertical gap between rows in pixels, split into a bottom offset for the row above and a top
     * offset for the row below.
     */
    private int dividerHeight;

    private int dividerWidthTop;
    private int dividerWidthBot;

    public GridSpacingItemColorDecoration(Context context, int dividerSize, int dividerColor) {
        this(context, dividerSize, dividerSize, dividerColor);
    }

    public GridSpacingItemColorDecoration(Context context, int dividerWidth, int dividerHeight, int dividerColor) {
        // dividerColor is a color resource id resolved through ContextCompat, not a color value.
        dividerPaint.setColor(ContextCompat.getColor(context, dividerColor));

        this.dividerWidth = dip2px(context, dividerWidth);
        this.dividerHeight = dip2px(context, dividerHeight);

        // The two halves add back to dividerHeight, and the odd pixel goes to the bottom. Example:
        // 5px gives top 2 and bottom 3.
        this.dividerWidthTop = this.dividerHeight / 2;
        this.dividerWidthBot = this.dividerHeight - this.dividerWidthTop;
    }

    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds non-negative values to the nearest pixel. Example:
        // 5dp at density 2.75 is 13.75, plus 0.5 is 14.25, truncated to 14.
        return (int) (dpValue * scale + 0.5f);
    }


    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Children in the last row get no strip below them; see isLastRaw for the row
            // arithmetic.
            if (isLastRaw(parent, i, getSpanCount(parent), childCount)) {
                //如果是最后一行，则不需要绘制底部
                continue;
            }
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            int right;
            // Inner columns stretch their strip across the column gap so it meets the next cell's
            // strip and fills the crossing with the vertical strip.
            if (!isLastColum(parent, i, getSpanCount(parent))) {
                right = child.getRight() + params.rightMargin
                        + dividerWidth;
            } else {
                //如果是最后一列，则不需要绘制右边
                right = child.getRight()
                        + params.rightMargin;
            }
            // The strip fills the row gap directly below the cell's bottom margin.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + dividerHeight;
            canvas.drawRect(left, top, right, bottom, dividerPaint);
        }
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (isLastColum(parent, i, getSpanCount(parent))) {
                //如果是最后一列，则不需要绘制右边
                continue;
            }
            // The last visible child has no visible neighbour to its right, so it gets no vertical
            // strip.
            if(i == childCount-1){
                //最后一项也不需要绘制
                continue;
            }
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            int top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            // The strip starts at the cell's right margin edge and spans the column gap.
            int left = child.getRight() + params.rightMargin;
            int right = left + dividerWidth;

            canvas.drawRect(left, top, right, bottom, dividerPaint);
        }
    }

    private int getSpanCount(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager)
                    .getSpanCount();
        }
        return spanCount;
    }

    private boolean isLastColum(RecyclerView parent, int pos, int spanCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // True for pos spanCount - 1, 2 * spanCount - 1 and so on.
            if (((pos + 1) % spanCount) == 0) {// 如果是最后一列，则不需要绘制右边
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否是最后一行，如果是最后一行则，则不需要绘制底边
     */
    private boolean isLastRaw(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Examples with spanCount 3: childCount 10 leaves remainder 1, so positions 9 and up
            // are the last row; childCount 9 divides evenly, so positions 6 and up are.
            int remainCount = childCount % spanCount;
            int lastRowCount = childCount - remainCount;
            if (lastRowCount == childCount) {
                return pos >= lastRowCount - spanCount;
            } else {
                return pos >= lastRowCount;// 如果最后一行
            }
        }
        return false;
    }

    private boolean isFirstRaw(RecyclerView parent, int pos, int spanCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            if (pos < spanCount) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int spanCount = getSpanCount(parent);

        // Offsets use adapter positions and the full adapter count, so spacing does not depend on
        // which rows are on screen.
        int itemPosition = parent.getChildAdapterPosition(view);
        int childCount = parent.getAdapter().getItemCount();
        int column = itemPosition % spanCount;

        if (isFirstRaw(parent, itemPosition, spanCount)) {
            outRect.top = 0;
        } else {
            outRect.top = dividerWidthTop;
        }

        if (isLastRaw(parent, itemPosition, spanCount, childCount)) {
            outRect.bottom = 0;
        } else {
            outRect.bottom = dividerWidthBot;
        }

        // Each column gives up the same total of dividerWidth * (spanCount - 1) / spanCount, so
        // cells stay equal in width. One column's left offset plus the previous column's right
        // offset sums to dividerWidth. Example with 3 columns and 30px: column 0 gets left 0 and
        // right 20, column 1 gets 10 and 10, column 2 gets 20 and 0.
        outRect.left = column * dividerWidth / spanCount;
        outRect.right = dividerWidth - (column + 1) * dividerWidth / spanCount;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        drawHorizontal(canvas, parent);
        drawVertical(canvas, parent);
    }
}
