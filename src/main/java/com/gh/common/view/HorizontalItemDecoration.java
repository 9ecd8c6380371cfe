/*
 * Adds a fixed gap to the right of each item in a horizontal list, and leaves the last item
 * without one unless includeEnd is set.
 */
package com.gh.common.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.DensityUtils;

public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {
    private int mInterval = 0;
    private int mSize = 0;
    private Paint paint = new Paint();

    private boolean mIncludeEnd = false;

    public HorizontalItemDecoration(Context context, int interval, int size) {
        paint.setColor(Color.WHITE);
        // interval goes through DensityUtils.dip2px; size is used as is, as the item count that
        // locates the last position.
        mInterval = DensityUtils.dip2px(context, interval);
        mSize = size;
    }

    public HorizontalItemDecoration(Context context, int interval, int size, boolean includeEnd) {
        paint.setColor(Color.WHITE);
        mInterval = DensityUtils.dip2px(context, interval);
        mSize = size;
        mIncludeEnd = includeEnd;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildPosition(view);
        //不包括末尾时，最后一个item不留间隔
        if (!mIncludeEnd && (pos == mSize - 1)) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, 0, mInterval, 0);
        }
    }
}
