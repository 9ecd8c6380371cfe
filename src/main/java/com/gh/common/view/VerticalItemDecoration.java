/*
 * Adds a gap of mInterval pixels below each item of a vertical RecyclerView, and optionally above
 * the first item. It then fills these gaps with a solid color, inset on the left and right by
 * mIntervalLR. The constructors differ in where the color and gap size come from: dp values, a
 * color resource or a dimension.
 */
package com.gh.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.DensityUtils;
import com.ghyx.game.R;

public class VerticalItemDecoration extends RecyclerView.ItemDecoration {

    private Paint paint = new Paint();
    private int mInterval;
    private boolean mIsShowIntervalTop;

    private int mIntervalLR;

    public VerticalItemDecoration(Context context, float interval, boolean isShowIntervalTop) {
        this(context, interval, isShowIntervalTop, 0);
    }

    /**
     * Takes the interval as a float in dp. A color resource of 0 selects the default background
     * color.
     */
    public VerticalItemDecoration(Context context, float interval, boolean isShowIntervalTop, int bgColorRid) {
        if (bgColorRid != 0) {
            paint.setColor(ContextCompat.getColor(context, bgColorRid));
        } else {
            paint.setColor(ContextCompat.getColor(context, R.color.background));
        }

        mInterval = DensityUtils.dip2px(context, interval);
        mIsShowIntervalTop = isShowIntervalTop;

    }

    /**
     * With an int interval, Java picks this overload over the float one. The fourth argument is
     * then an inset in dp, not a color resource.
     */
    public VerticalItemDecoration(Context context, int interval, boolean isShowIntervalTop, int intervalLR) {
        paint.setColor(ContextCompat.getColor(context, R.color.background));

        mInterval = DensityUtils.dip2px(context, interval);
        mIsShowIntervalTop = isShowIntervalTop;

        mIntervalLR = DensityUtils.dip2px(context, intervalLR);
    }

    public VerticalItemDecoration(Context context, boolean isShowIntervalTop) {
        paint.setColor(ContextCompat.getColor(context, R.color.bg_ededed));
        // getDimension already returns pixels, so no dp conversion happens here.
        mInterval = (int) context.getResources().getDimension(R.dimen.cutting_line);
        mIsShowIntervalTop = isShowIntervalTop;

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Adapter position of the item. Only adapter position 0 can get the top gap.
        int pos = parent.getChildPosition(view);
        if (pos == 0 && mIsShowIntervalTop) {
            // The first item gets a gap both above and below it.
            outRect.set(0, mInterval, 0, mInterval);
        } else {
            outRect.set(0, 0, 0, mInterval);
        }

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        // Bands span the content width between the parent's horizontal padding, narrowed by
        // mIntervalLR on each side.
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Each band starts just below the child's bottom margin, where getItemOffsets reserved
            // space.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mInterval;

            // i counts visible children, not adapter positions. For child 0 with the top gap on,
            // only the band from y 0 to mInterval is painted, in place of the band below that
            // child.
            if (i == 0 && mIsShowIntervalTop) {
                c.drawRect(left + mIntervalLR, 0, right - mIntervalLR, mInterval, paint);
            } else {
                c.drawRect(left + mIntervalLR, top, right - mIntervalLR, bottom, paint);
            }
        }
    }
}
