/*
 * Draws shadow bands at the edges of a RelativeLayout, using band widths from the CardView2
 * attributes and one of two drawable sets chosen by the transparent flag in init. It never changes
 * padding or measurement, so the bands are painted inside whatever space the layout already has,
 * and children drawn afterwards by the ViewGroup cover them where they overlap. A reverse flag
 * swaps the top and bottom drawables between the two bands and drops the side edges.
 */
package com.gh.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.ghyx.game.R;

public class CardRelativeLayout extends RelativeLayout {

    /**
     * Corner pieces. When isReverse is set, the bottom ones are drawn in the top band and the top
     * ones in the bottom band.
     */
    private Drawable leftTopDrawable;
    private Drawable leftBottomDrawable;
    private Drawable rightTopDrawable;
    private Drawable rightBottomDrawable;

    /**
     * Edge pieces. The side ones are drawn only when isReverse is false, and the top and bottom
     * ones trade bands when it is true.
     */
    private Drawable mLeftDrawable;
    private Drawable topDrawable;
    private Drawable mRightDrawable;
    private Drawable bottomDrawable;


    /**
     * Band widths in pixels from the attributes. There are no setters, so they stay fixed after
     * init, and a width of 0 turns that band off.
     */
    private int mLeft;
    private int mTop;
    private int mRight;
    private int mBottom;

    /**
     * isReverse defaults to true when attributes are given, but it stays false for a view built
     * from code without attributes. isTran and every width also stay at their defaults in that
     * case, so such a view draws nothing.
     */
    private boolean isTran;
    private boolean isReverse;

    public CardRelativeLayout(Context context) {
        this(context, null);
    }

    public CardRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // A ViewGroup skips onDraw unless this flag is cleared.
        setWillNotDraw(false);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CardView2);
            mLeft = typedArray.getDimensionPixelSize(R.styleable.CardView2_cardLeftWidth, 0);
            mTop = typedArray.getDimensionPixelSize(R.styleable.CardView2_cardTopWidth, 0);
            mRight = typedArray.getDimensionPixelSize(R.styleable.CardView2_cardRightWidth, 0);
            mBottom = typedArray.getDimensionPixelSize(R.styleable.CardView2_cardBottomWidth, 0);
            isTran = typedArray.getBoolean(R.styleable.CardView2_cardTransparent, false);
            isReverse = typedArray.getBoolean(R.styleable.CardView2_cardReverse, true);
            typedArray.recycle();
        }


        if (isTran) {
            mLeftDrawable = ContextCompat.getDrawable(context, R.drawable.frame_tran_left);
            topDrawable = ContextCompat.getDrawable(context, R.drawable.frame_tran_top);
            mRightDrawable = ContextCompat.getDrawable(context, R.drawable.frame_tran_right);
            bottomDrawable = ContextCompat.getDrawable(context, R.drawable.frame_tran_bottom);

            leftTopDrawable = ContextCompat.getDrawable(context, R.drawable.frame_tran_left_top_square);
            rightTopDrawable = ContextCompat.getDrawable(context, R.drawable.frame_tran_right_top_square);
            leftBottomDrawable = ContextCompat.getDrawable(context, R.drawable.frame_tran_left_bottom_square);
            rightBottomDrawable = ContextCompat.getDrawable(context, R.drawable.frame_tran_right_bottom_square);
        } else {
            mLeftDrawable = ContextCompat.getDrawable(context, R.drawable.frame_left);
            topDrawable = ContextCompat.getDrawable(context, R.drawable.frame_top);
            mRightDrawable = ContextCompat.getDrawable(context, R.drawable.frame_right);
            bottomDrawable = ContextCompat.getDrawable(context, R.drawable.frame_bottom);

            leftTopDrawable = ContextCompat.getDrawable(context, R.drawable.frame_left_top_square);
            rightTopDrawable = ContextCompat.getDrawable(context, R.drawable.frame_right_top_square);
            leftBottomDrawable = ContextCompat.getDrawable(context, R.drawable.frame_left_bottom_square);
            rightBottomDrawable = ContextCompat.getDrawable(context, R.drawable.frame_right_bottom_square);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The side edges sit between the top and bottom bands, so with mTop 8 and mBottom 8 on a
        // height of 200 they span y 8 to 192.
        if (!isReverse) {
            if (mLeft != 0) {
                if (mLeftDrawable != null) {
                    mLeftDrawable.setBounds(0, mTop, mLeft, getHeight() - mBottom);//左边阴影
                    mLeftDrawable.draw(canvas);
                }
            }
            if (mRight != 0) {
                if (mRightDrawable != null) {
                    mRightDrawable.setBounds(getWidth() - mRight, mTop, getWidth(), getHeight() - mBottom);//右边阴影
                    mRightDrawable.draw(canvas);
                }
            }
        }

        // Corner bounds use mLeft and mRight even when those are 0, which gives zero-width
        // rectangles there. For example, at a width of 300 with mLeft and mRight of 10, mTop of 8
        // and isReverse set, the bottom edge drawable fills (10,0,290,8) at the top.
        if (mTop != 0) {
            if (isReverse) {
                if (leftBottomDrawable != null) {
                    leftBottomDrawable.setBounds(0, 0, mLeft, mTop);//左下角阴影
                    leftBottomDrawable.draw(canvas);
                }
                if (bottomDrawable != null) {
                    bottomDrawable.setBounds(mLeft, 0, getWidth() - mRight, mTop);//顶部阴影
                    bottomDrawable.draw(canvas);
                }
                if (rightBottomDrawable != null) {
                    rightBottomDrawable.setBounds(getWidth() - mRight, 0, getWidth(), mTop);//右下角阴影
                    rightBottomDrawable.draw(canvas);
                }
            } else {
                if (leftTopDrawable != null) {
                    leftTopDrawable.setBounds(0, 0, mLeft, mTop);//左上角阴影
                    leftTopDrawable.draw(canvas);
                }
                if (topDrawable != null) {
                    topDrawable.setBounds(mLeft, 0, getWidth() - mRight, mTop);//顶部阴影
                    topDrawable.draw(canvas);
                }
                if (rightTopDrawable != null) {
                    rightTopDrawable.setBounds(getWidth() - mRight, 0, getWidth(), mTop);//右上角阴影
                    rightTopDrawable.draw(canvas);
                }
            }
        }

        // Mirror of the top band: when reversed, the top-side drawables fill this band, from
        // getHeight() - mBottom down to getHeight().
        if (mBottom != 0) {
            if (isReverse) {
                if (leftTopDrawable != null) {
                    leftTopDrawable.setBounds(0, getHeight() - mBottom, mLeft, getHeight());//左上角阴影
                    leftTopDrawable.draw(canvas);
                }
                if (topDrawable != null) {
                    topDrawable.setBounds(mLeft, getHeight() - mBottom, getWidth() - mRight, getHeight());//底部阴影
                    topDrawable.draw(canvas);
                }
                if (rightTopDrawable != null) {
                    rightTopDrawable.setBounds(getWidth() - mRight, getHeight() - mBottom, getWidth(), getHeight());//右上角阴影
                    rightTopDrawable.draw(canvas);
                }
            } else {
                if (leftBottomDrawable != null) {
                    leftBottomDrawable.setBounds(0, getHeight() - mBottom, mLeft, getHeight());//左下角阴影
                    leftBottomDrawable.draw(canvas);
                }
                if (bottomDrawable != null) {
                    bottomDrawable.setBounds(mLeft, getHeight() - mBottom, getWidth() - mRight, getHeight());//底部阴影
                    bottomDrawable.draw(canvas);
                }
                if (rightBottomDrawable != null) {
                    rightBottomDrawable.setBounds(getWidth() - mRight, getHeight() - mBottom, getWidth(), getHeight());//右下角阴影
                    rightBottomDrawable.draw(canvas);
                }
            }
        }

    }


}
