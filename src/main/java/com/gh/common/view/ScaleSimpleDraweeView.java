/*
 * An image view whose measured size keeps a fixed ratio. By default its height is the width times
 * the fraction; when svMeasureByHeight is set, its width is the height times the fraction. init
 * reads both values from the ScaleView attributes.
 */
package com.gh.common.view;

import com.ghyx.game.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

public class ScaleSimpleDraweeView extends SimpleDraweeView {

    /**
     * 是否根据高度设置宽度比例
     */
    private boolean mMeasureByHeight = false;

    /**
     * ImageView 宽、高 缩放比例，默认为 1
     */
    private float mFraction = 1;

    public ScaleSimpleDraweeView(Context context) {
        // This constructor skips init, so the view keeps its defaults and measures square.
        super(context);
    }

    public ScaleSimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ScaleSimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public ScaleSimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScaleView);
        int measureByHeightValue = a.getInt(R.styleable.ScaleView_svMeasureByHeight, 0);
        mFraction = a.getFloat(R.styleable.ScaleView_svScaleFraction, mFraction);
        // Any nonzero attribute value turns on height-based measuring; zero or an absent value
        // keeps width-based measuring.
        if (measureByHeightValue != 0) {
            mMeasureByHeight = true;
        }
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the sizes are used and the spec modes are ignored, so a dimension that is
        // unspecified or wrap-content takes whatever size its spec carries.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        if (mMeasureByHeight) {
            setMeasuredDimension((int) (height * mFraction), height);
        } else {
            // A width of 300 with a fraction of 0.5 gives a height of 150, and the product is
            // truncated to an int.
            setMeasuredDimension(width, (int) (width * mFraction));
        }
    }
}
