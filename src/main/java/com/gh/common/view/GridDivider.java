/*
 * Draws grid lines around each visible RecyclerView child: onDraw runs the horizontal pass, then
 * the vertical pass. Both passes paint each line with the divider drawable, then paint a solid
 * rectangle over the same bounds when a color was given. Row and column come from the child's
 * index among visible children and mSpanCount, so the first row gets an extra top line and the
 * first column an extra left line. No item offsets are reserved, so lines are drawn at the
 * children's edges and margins rather than in added gaps.
 */
package com.gh.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class GridDivider extends RecyclerView.ItemDecoration {

    /**
     * Comes from the theme's listDivider unless the custom-drawable constructor replaces it; every
     * line is drawn with it, so it must be non-null when drawing.
     */
    private Drawable mDividerDrawable;
    /**
     * Thickness in pixels of every line, 1 unless a constructor sets it.
     */
    private int mDividerStrokeWidth = 1;
    /**
     * Null unless a color constructor ran; when set, a rectangle in this color is painted over the
     * drawable's bounds.
     */
    private Paint mColorPaint;
    /**
     * Columns per row, used with / and % on the child index, so it must be non-zero when drawing.
     */
    private int mSpanCount;
    /**
     * When true, the last visible child gets no horizontal lines; the vertical pass ignores this
     * flag and still draws its vertical lines.
     */
    private boolean mIsFilterLast;

    /**
     * @param dividerStrokeWidth 指定divider的宽度
     * @param spanCount          显示一行的数
     * @param dividerColor       指定divider的颜色
     */
    public GridDivider(Context context, int dividerStrokeWidth, int spanCount, int dividerColor) {
        // Runs the theme constructor first so the listDivider drawable is loaded, then sets width,
        // span and color.
        this(context);
        this.mDividerStrokeWidth = dividerStrokeWidth;
        this.mSpanCount = spanCount;
        mColorPaint = new Paint();
        mColorPaint.setColor(dividerColor);
    }

    public GridDivider(Context context, int dividerStrokeWidth, int spanCount, int dividerColor, boolean isFilterLast) {
        this(context);
        this.mDividerStrokeWidth = dividerStrokeWidth;
        this.mSpanCount = spanCount;
        mColorPaint = new Paint();
        mColorPaint.setColor(dividerColor);
        mIsFilterLast = isFilterLast;
    }

    public GridDivider(Context context) {
        // Reads android.R.attr.listDivider from the context's theme; the array is recycled as soon
        // as the drawable is taken.
        final TypedArray a = context
                .obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDividerDrawable = a.getDrawable(0);
        a.recycle();
    }

    /**
     * 自定义分隔线
     *
     * @param dividerDrawable 分隔线
     */
    public GridDivider(Context cxt, int dimenResId, Drawable dividerDrawable) {
        this(cxt);
        // The second argument is stored directly as the stroke width in pixels.
        this.mDividerStrokeWidth = dimenResId;
        this.mDividerDrawable = dividerDrawable;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        drawHorizontalDivider(c, parent);
        drawVerticalDivider(c, parent);
    }

    /**
     * 绘制水平分割线
     */
    private void drawHorizontalDivider(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        //如果是最后一个，并且设置了过滤最后一个，不加分割线
        for (int i = 0; i < childCount; i++) {
            // Only index childCount - 1 is skipped, which is the last visible child and need not
            // be the adapter's last item.
            if (!mIsFilterLast || i != childCount - 1) {
                View child = parent.getChildAt(i);
                ViewGroup.MarginLayoutParams mParams = (RecyclerView.LayoutParams) child
                        .getLayoutParams();
                // Example: getLeft() 100, leftMargin 10 and width 2 start the segment at x = 88,
                // one stroke width past the margin edge.
                int left = child.getLeft() - mParams.leftMargin - mDividerStrokeWidth;
                int right = child.getRight() + mParams.rightMargin;
                int top;
                int bottom;
                // Integer division gives the row among visible children, and row 0 also gets a
                // line inside its top edge. Example with span 3: indexes 0 to 2 are row 0, index 4
                // is row 1.
                if ((i / mSpanCount) == 0) {
                    top = child.getTop();
                    bottom = top + mDividerStrokeWidth;
                    mDividerDrawable.setBounds(left, top, right, bottom);
                    mDividerDrawable.draw(c);
                    if (mColorPaint != null)
                        c.drawRect(left, top, right, bottom, mColorPaint);
                }
                // Every drawn child gets a line just below its bottom margin.
                top = child.getBottom() + mParams.bottomMargin;
                bottom = top + mDividerStrokeWidth;
                mDividerDrawable.setBounds(left, top, right, bottom);
                mDividerDrawable.draw(c);
                if (mColorPaint != null)
                    c.drawRect(left, top, right, bottom, mColorPaint);
            }
        }
    }

    /**
     * 绘制垂直分割线
     */
    private void drawVerticalDivider(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            ViewGroup.MarginLayoutParams mParams = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            int top = child.getTop() - mParams.topMargin;
            int bottom = child.getBottom() + mParams.bottomMargin;
            int left;
            int right;
            // i % mSpanCount is the column among visible children; column 0 also gets a line
            // inside its left edge.
            if ((i % mSpanCount) == 0) {
                left = child.getLeft();
                right = left + mDividerStrokeWidth;
                mDividerDrawable.setBounds(left, top, right, bottom);
                mDividerDrawable.draw(c);
                if (mColorPaint != null)
                    c.drawRect(left, top, right, bottom, mColorPaint);
            }
            // The right line ends exactly at getRight() + rightMargin. Example: right 300, margin
            // 0 and width 2 give x from 298 to 300.
            left = child.getRight() + mParams.rightMargin - mDividerStrokeWidth;
            right = left + mDividerStrokeWidth;
            mDividerDrawable.setBounds(left, top, right, bottom);
            mDividerDrawable.draw(c);
            if (mColorPaint != null)
                c.drawRect(left, top, right, bottom, mColorPaint);
        }
    }
}
