package com.gh.common.view;

import com.ghyx.game.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.gh.common.view.autoscrollviewpager.AutoScrollViewPager;

/**
 * Forces a fixed aspect ratio. With a scale of 0.5 and a 1000px width, the height becomes 500px.
 */
public class ScaleAutoScrollViewPager extends AutoScrollViewPager {

    /**
     * 是否根据高度来计算缩放比例
     */
    private boolean mMeasureByHeight = false;

    /**
     * 宽、高 缩放比例，默认为 1
     */
    private float mScale = 1f;

    public ScaleAutoScrollViewPager(Context context) {
        super(context);
    }

    public ScaleAutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScaleView);
        // Attribute index 1 is the measure-by-height flag and index 0 is the scale, in the order
        // of R.styleable.ScaleView.
        int measureByHeightValue = a.getInt(R.styleable.ScaleView_svMeasureByHeight, 0);
        mScale = a.getFloat(R.styleable.ScaleView_svScaleFraction, mScale);
        if (measureByHeightValue != 0) {
            mMeasureByHeight = true;
        }
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The scaled size is computed first and passed to the superclass as exact specs, so the
        // pager and its children are measured against it.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (mMeasureByHeight) {
            width = (int) (height * mScale);
        } else {
            height = (int) (width * mScale);
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

}
