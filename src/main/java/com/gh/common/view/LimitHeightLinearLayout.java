/*
 * A LinearLayout that caps the height offered by its parent. onMeasure lowers the size in the
 * incoming height spec to mLimitHeight, keeps its mode, and lets LinearLayout measure as usual.
 */
package com.gh.common.view;

import com.ghyx.game.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.gh.common.util.DensityUtils;

public class LimitHeightLinearLayout extends LinearLayout {

    /**
     * Cap in pixels. The two-argument constructor sets it from the limitHeight attribute, falling
     * back to 240dp. The other constructors leave it 0 until setLimitHeight is called.
     */
    private int mLimitHeight;

    public LimitHeightLinearLayout(Context context) {
        super(context);
    }

    public LimitHeightLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LimitHeightLinearLayout);
            mLimitHeight = ta.getDimensionPixelSize(R.styleable.LimitHeightLinearLayout_limitHeight, DensityUtils.dip2px(getContext(), 240.0F));
            ta.recycle();
        } else {
            mLimitHeight = DensityUtils.dip2px(getContext(), 240.0F);
        }
    }

    public LimitHeightLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int heightSize = 0;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // All three modes clamp the same way. Example with a 630 cap: AT_MOST 1000 becomes AT_MOST
        // 630, and EXACTLY 400 stays 400.
        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                if (heightSize > mLimitHeight) {
                    heightSize = mLimitHeight;
                }
                break;
            case MeasureSpec.UNSPECIFIED:
                if (heightSize > mLimitHeight) {
                    heightSize = mLimitHeight;
                }
                break;
            case MeasureSpec.AT_MOST:
                if (heightSize > mLimitHeight) {
                    heightSize = mLimitHeight;
                }
                break;
            default:
                break;
        }
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, heightMode);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置最大高度
     */
    public void setLimitHeight(int height) {
        // Takes pixels; requestLayout makes the new cap apply on the next measure pass.
        mLimitHeight = height;
        this.requestLayout();
    }

}
