/*
 * Draws a frame of shadow drawables around a LinearLayout's content, in border bands whose pixel
 * widths come from the CardView2 attributes or from the setters. The constructors all end in init,
 * which reads the widths, adds them to the padding so children sit inside the bands, and loads
 * either the plain or the transparent drawable set once. onDraw then places corner and edge
 * drawables in the bands, choosing one of four layouts by which widths are nonzero. onMeasure
 * enlarges the height spec by the top and bottom widths. Each width setter keeps padding and width
 * in step by applying only the difference between the old and new width.
 */
package com.gh.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.ghyx.game.R;

public class CardLinearLayout extends LinearLayout {

    /**
     * Corner pieces, each drawn in the square where a side band meets the top or bottom band.
     */
    private Drawable mLeftTopDrawable;
    private Drawable mLeftBottomDrawable;
    private Drawable mRightTopDrawable;
    private Drawable mRightBottomDrawable;

    /**
     * Edge pieces stretched along each band between its corners; the left and right ones run the
     * full height on any end that has no band.
     */
    private Drawable mLeftDrawable;
    private Drawable mTopDrawable;
    private Drawable mRightDrawable;
    private Drawable mBottomDrawable;

    /**
     * Drawn in the bottom band in place of mBottomDrawable when isBottom is false, with identical
     * bounds.
     */
    private Drawable mCenterDrawable;


    /**
     * Band widths in pixels, where 0 means no band on that side. Each width is also counted in the
     * matching padding, so changing one must go through a setter that swaps the old amount for the
     * new.
     */
    private int mLeft;
    private int mTop;
    private int mRight;
    private int mBottom;

    /**
     * isBottom picks the bottom band's drawable and starts true. isTran picks the drawable set and
     * is read only in init, so drawables already loaded never change.
     */
    private boolean isBottom;
    private boolean isTran;

    public CardLinearLayout(Context context) {
        this(context, null);
    }

    public CardLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * init runs after super, so getPaddingLeft and the other padding getters already return any
     * padding from XML, and the band widths are added on top of it.
     */
    public CardLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Return the current band widths in pixels, as read from the attributes or last set.
     */
    public int getmBottom() {
        return mBottom;
    }

    public int getmLeft() {
        return mLeft;
    }

    public int getmRight() {
        return mRight;
    }

    public int getmTop() {
        return mTop;
    }

    private void init(Context context, AttributeSet attrs) {
        // A ViewGroup skips onDraw by default; without this call the frame would never be drawn.
        setWillNotDraw(false);

        isBottom = true;

        // Without attributes, as when the view is built from code, every width stays 0 and isTran
        // stays false, so no frame is drawn until setShadow or the setters supply widths.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CardView2);
            mLeft = typedArray.getDimensionPixelSize(R.styleable.CardView2_cardLeftWidth, 0);
            mTop = typedArray.getDimensionPixelSize(R.styleable.CardView2_cardTopWidth, 0);
            mRight = typedArray.getDimensionPixelSize(R.styleable.CardView2_cardRightWidth, 0);
            mBottom = typedArray.getDimensionPixelSize(R.styleable.CardView2_cardBottomWidth, 0);
            isTran = typedArray.getBoolean(R.styleable.CardView2_cardTransparent, false);
            // The TypedArray must be recycled once its values have been read.
            typedArray.recycle();
        }

        // Adds each band width to the existing padding so children are laid out inside the frame;
        // for example, an XML paddingLeft of 12 with a cardLeftWidth of 10 gives 22.
        setPadding(getPaddingLeft() + mLeft,
                getPaddingTop() + mTop,
                getPaddingRight() + mRight,
                getPaddingBottom() + mBottom);


        // Both branches fill the same nine slots and differ only in which resource family they
        // load.
        if (isTran) {
            mLeftDrawable = ContextCompat.getDrawable(getContext(), R.drawable.frame_tran_left);
            mTopDrawable = ContextCompat.getDrawable(getContext(), R.drawable.frame_tran_top);
            mRightDrawable = ContextCompat.getDrawable(getContext(), R.drawable.frame_tran_right);
            mBottomDrawable = ContextCompat.getDrawable(getContext(), R.drawable.frame_tran_bottom);
            mCenterDrawable = ContextCompat.getDrawable(getContext(), R.drawable.frame_tran_center);

            mLeftTopDrawable = ContextCompat.getDrawable(getContext(), R.drawable.frame_tran_left_top_square);
            mRightTopDrawable = ContextCompat.getDrawable(getContext(), R.drawable.frame_tran_right_top_square);
            mLeftBottomDrawable = ContextCompat.getDrawable(getContext(), R.drawable.frame_tran_left_bottom_square);
            mRightBottomDrawable = ContextCompat.getDrawable(getContext(), R.drawable.frame_tran_right_bottom_square);
        } else {
            mLeftDrawable = ContextCompat.getDrawable(getContext(), R.drawable.frame_left);
            mTopDrawable = ContextCompat.getDrawable(getContext(), R.drawable.frame_top);
            mRightDrawable = ContextCompat.getDrawable(getContext(), R.drawable.frame_right);
            mBottomDrawable = ContextCompat.getDrawable(getContext(), R.drawable.frame_bottom);
            mCenterDrawable = ContextCompat.getDrawable(getContext(), R.drawable.frame_center);

            mLeftTopDrawable = ContextCompat.getDrawable(getContext(), R.drawable.frame_left_top_square);
            mRightTopDrawable = ContextCompat.getDrawable(getContext(), R.drawable.frame_right_top_square);
            mLeftBottomDrawable = ContextCompat.getDrawable(getContext(), R.drawable.frame_left_bottom_square);
            mRightBottomDrawable = ContextCompat.getDrawable(getContext(), R.drawable.frame_right_bottom_square);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The branches are tested in order, so each later one runs only when an earlier width is
        // 0. This branch needs all four bands, the next has no bottom band, the third has no top
        // band, and the last has only side bands; any other mix, such as a top band without both
        // sides, draws nothing. At 300x200 with widths 10, 8, 10, 8, the top edge gets bounds
        // (10,0,290,8) and the bottom-right corner gets (290,192,300,200).
        if (mLeft != 0 && mTop != 0 && mRight != 0 && mBottom != 0) {
            if (mLeftTopDrawable != null) {
                mLeftTopDrawable.setBounds(0, 0, mLeft, mTop);//左上角阴影
                mLeftTopDrawable.draw(canvas);
            }
            if (mTopDrawable != null) {
                mTopDrawable.setBounds(mLeft, 0, getWidth() - mRight, mTop);//上边阴影
                mTopDrawable.draw(canvas);
            }
            if (mRightTopDrawable != null) {
                mRightTopDrawable.setBounds(getWidth() - mRight, 0, getWidth(), mTop);//右上角阴影
                mRightTopDrawable.draw(canvas);
            }
            if (mLeftDrawable != null) {
                mLeftDrawable.setBounds(0, mTop, mLeft, getHeight() - mBottom);//左边阴影
                mLeftDrawable.draw(canvas);
            }
            if (mRightDrawable != null) {
                mRightDrawable.setBounds(getWidth() - mRight, mTop, getWidth(), getHeight() - mBottom);//右边阴影
                mRightDrawable.draw(canvas);
            }
            if (mLeftBottomDrawable != null) {
                mLeftBottomDrawable.setBounds(0, getHeight() - mBottom, mLeft, getHeight());//左下角阴影
                mLeftBottomDrawable.draw(canvas);
            }
            // isBottom switches the bottom edge between two drawables laid on the same bounds; the
            // corners are not affected.
            if (isBottom) {
                if (mBottomDrawable != null) {
                    mBottomDrawable.setBounds(mLeft, getHeight() - mBottom, getWidth() - mRight, getHeight());//底部阴影
                    mBottomDrawable.draw(canvas);
                }
            } else {
                if (mCenterDrawable != null) {
                    mCenterDrawable.setBounds(mLeft, getHeight() - mBottom, getWidth() - mRight, getHeight());//底部凹进阴影
                    mCenterDrawable.draw(canvas);
                }
            }


            if (mRightBottomDrawable != null) {
                mRightBottomDrawable.setBounds(getWidth() - mRight, getHeight() - mBottom, getWidth(), getHeight());//右下角阴影
                mRightBottomDrawable.draw(canvas);
            }
        } else if (mLeft != 0 && mTop != 0 && mRight != 0) {
            if (mLeftTopDrawable != null) {
                mLeftTopDrawable.setBounds(0, 0, mLeft, mTop);
                mLeftTopDrawable.draw(canvas);
            }
            if (mTopDrawable != null) {
                mTopDrawable.setBounds(mLeft, 0, getWidth() - mRight, mTop);
                mTopDrawable.draw(canvas);
            }
            if (mRightTopDrawable != null) {
                mRightTopDrawable.setBounds(getWidth() - mRight, 0, getWidth(), mTop);
                mRightTopDrawable.draw(canvas);
            }
            if (mLeftDrawable != null) {
                mLeftDrawable.setBounds(0, mTop, mLeft, getHeight());
                mLeftDrawable.draw(canvas);
            }
            if (mRightDrawable != null) {
                mRightDrawable.setBounds(getWidth() - mRight, mTop, getWidth(), getHeight());
                mRightDrawable.draw(canvas);
            }

        } else if (mLeft != 0 && mBottom != 0 && mRight != 0) {
            if (mLeftDrawable != null) {
                mLeftDrawable.setBounds(0, 0, mLeft, getHeight() - mBottom);
                mLeftDrawable.draw(canvas);
            }
            if (mRightDrawable != null) {
                mRightDrawable.setBounds(getWidth() - mRight, 0, getWidth(), getHeight() - mBottom);
                mRightDrawable.draw(canvas);
            }
            if (mLeftBottomDrawable != null) {
                mLeftBottomDrawable.setBounds(0, getHeight() - mBottom, mLeft, getHeight());//左下角阴影
                mLeftBottomDrawable.draw(canvas);
            }
            if (isBottom) {
                if (mBottomDrawable != null) {
                    mBottomDrawable.setBounds(mLeft, getHeight() - mBottom, getWidth() - mRight, getHeight());//底部阴影
                    mBottomDrawable.draw(canvas);
                }
            } else {
                if (mCenterDrawable != null) {
                    mCenterDrawable.setBounds(mLeft, getHeight() - mBottom, getWidth() - mRight, getHeight());//底部凹进阴影
                    mCenterDrawable.draw(canvas);
                }
            }
            if (mRightBottomDrawable != null) {
                mRightBottomDrawable.setBounds(getWidth() - mRight, getHeight() - mBottom, getWidth(), getHeight());//右下角阴影
                mRightBottomDrawable.draw(canvas);
            }
        } else if (mLeft != 0 && mRight != 0) {
            if (mLeftDrawable != null) {
                mLeftDrawable.setBounds(0, 0, mLeft, getHeight());
                mLeftDrawable.draw(canvas);
            }
            if (mRightDrawable != null) {
                mRightDrawable.setBounds(getWidth() - mRight, 0, getWidth(), getHeight());
                mRightDrawable.draw(canvas);
            }
        }
    }

    /**
     * Sets all four widths at once, replacing each old width in the padding with the new one. For
     * example, a paddingLeft of 22 that holds an mLeft of 10 becomes 28 after a left of 16. The
     * fields are assigned after setPadding because the difference needs the old values.
     */
    public void setShadow(int left, int top, int right, int bottom) {
        setPadding(getPaddingLeft() - mLeft + left,
                getPaddingTop() - mTop + top,
                getPaddingRight() - mRight + right,
                getPaddingBottom() - mBottom + bottom);
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
    }

    /**
     * Only stores the flag, which onDraw reads the next time it runs.
     */
    public void setBottom(boolean bottom) {
        isBottom = bottom;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Adds the top and bottom widths to the offered height and keeps the mode. Because the
        // padding already removes those widths, children get the same height as they would without
        // the frame, and the view itself may measure taller than offered. For example, AT_MOST 400
        // with widths 8 and 8 becomes AT_MOST 416.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + mTop + mBottom, MeasureSpec.getMode(heightMeasureSpec)));
    }

    /**
     * Each single-side setter swaps the old width for the new one in that side's padding before
     * storing it, as setShadow does for all four sides.
     */
    public void setmBottom(int mBottom) {
        setPadding(getPaddingLeft(),
                getPaddingTop(),
                getPaddingRight(),
                getPaddingBottom() - this.mBottom + mBottom);
        this.mBottom = mBottom;
    }

    public void setmLeft(int mLeft) {
        setPadding(getPaddingLeft() - this.mLeft + mLeft,
                getPaddingTop(),
                getPaddingRight(),
                getPaddingBottom());
        this.mLeft = mLeft;
    }

    public void setmRight(int mRight) {
        setPadding(getPaddingLeft(),
                getPaddingTop(),
                getPaddingRight() - this.mRight + mRight,
                getPaddingBottom());
        this.mRight = mRight;
    }

    public void setmTop(int mTop) {
        setPadding(getPaddingLeft(),
                getPaddingTop() - this.mTop + mTop,
                getPaddingRight(),
                getPaddingBottom());
        this.mTop = mTop;
    }
}
