/*
 * A ScrollView that caps the height offered by its parent at mLimitHeight, so content taller than
 * the cap scrolls inside a bounded view.
 */
package com.gh.common.view;

import com.ghyx.game.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.gh.common.util.DensityUtils;

public class LimitHeightScrollView extends ScrollView {

    /**
     * Cap in pixels, read from the LimitHeightLinearLayout styleable's limitHeight attribute with
     * a 240dp fallback.
     */
    private int mLimitHeight;

    /**
     * The three-argument constructor leaves the cap at 0, so the view measures to zero
     * height.
     */
    public LimitHeightScrollView(Context context) {
        super(context);
        mLimitHeight = DensityUtils.dip2px(getContext(), 240.0F);
    }

    public LimitHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LimitHeightLinearLayout);
            mLimitHeight = ta.getDimensionPixelSize(R.styleable.LimitHeightLinearLayout_limitHeight, DensityUtils.dip2px(getContext(), 240.0F));
            ta.recycle();
        } else {
            mLimitHeight = DensityUtils.dip2px(getContext(), 240.0F);
        }
    }

    public LimitHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // The three checks clamp EXACTLY, UNSPECIFIED and AT_MOST alike, lowering only the size
        // and keeping the mode. Example: EXACTLY 900 with a 660 cap measures as EXACTLY 660.
        if (heightMode == MeasureSpec.EXACTLY && heightSize > mLimitHeight) {
            heightSize = mLimitHeight;
        }
        if (heightMode == MeasureSpec.UNSPECIFIED && heightSize > mLimitHeight) {
            heightSize = mLimitHeight;
        }
        if (heightMode == MeasureSpec.AT_MOST && heightSize > mLimitHeight) {
            heightSize = mLimitHeight;
        }
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, heightMode);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
