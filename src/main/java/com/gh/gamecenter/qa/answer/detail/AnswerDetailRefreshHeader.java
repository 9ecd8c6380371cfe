/*
 * A pull-down refresh header built on the SmartRefreshLayout classic header. Its constructor reads
 * the classic header's styled attributes to size and place the arrow and progress views and to
 * pick the arrow drawable, text size and colours. onStateChanged then swaps the title between
 * pullDownText, releaseText and empty as the refresh layout changes state, while it turns, shows
 * or hides the arrow. onFinish clears the title and defers to the base class.
 */
package com.gh.gamecenter.qa.answer.detail;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.gh.gamecenter.StyleableAttrIds;
import com.ghyx.game.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.ArrowDrawable;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

/**
 * 问答答案详情下拉刷新头部
 */
public class AnswerDetailRefreshHeader extends InternalClassics<AnswerDetailRefreshHeader> implements RefreshHeader {

    public String pullDownText = "";
    public String releaseText = "";

    /**
     * Narrows the return type so calls can be chained on this header.
     */
    @Override
    public AnswerDetailRefreshHeader setPrimaryColor(int primaryColor) {
        super.setPrimaryColor(primaryColor);
        return this;
    }

    /**
     * A null colour clears the background, so the header shows no colour of its own.
     */
    public AnswerDetailRefreshHeader setPrimaryColor(Integer primaryColor) {
        if (primaryColor == null) {
            setBackground(null);
            return this;
        }
        return setPrimaryColor(primaryColor.intValue());
    }

    public AnswerDetailRefreshHeader(Context context) {
        this(context, null);
    }

    public AnswerDetailRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnswerDetailRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (releaseText == null) {
            releaseText = context.getString(R.string.srl_header_release);
        }

        ImageView arrowView = this.mArrowView;
        View progressView = this.mProgressView;

        // Each attribute below is read by index and falls back to the current value or the given
        // default when absent; the array is recycled once reading is done and must not be used
        // after that.
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrIds.CLASSICS_HEADER);

        RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) arrowView.getLayoutParams();
        RelativeLayout.LayoutParams lpProgress = (RelativeLayout.LayoutParams) progressView.getLayoutParams();
        LinearLayout.LayoutParams lpLastUpdateText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Default right margin: 20 dp converted to pixels for the screen density.
        int padding = DensityUtil.dp2px(20);

        lpLastUpdateText.topMargin = ta.getDimensionPixelSize(13, DensityUtil.dp2px(0));
        lpArrow.rightMargin = ta.getDimensionPixelSize(4, padding);
        lpArrow.width = ta.getLayoutDimension(3, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(3, lpArrow.height);
        lpProgress.rightMargin = ta.getDimensionPixelSize(4, padding);
        lpProgress.width = ta.getLayoutDimension(6, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(6, lpProgress.height);

        // Read after the indices above, so when this attribute is present it overrides the arrow
        // and progress sizes set from them.
        lpArrow.width = ta.getLayoutDimension(7, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(7, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(7, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(7, lpProgress.height);

        mFinishDuration = ta.getInt(9, mFinishDuration);
        // The stored integer is used as an ordinal into SpinnerStyle; without the attribute, the
        // current style's ordinal is kept, and a value beyond the enum's range throws.
        mSpinnerStyle = SpinnerStyle.values()[ta.getInt(1, mSpinnerStyle.ordinal())];

        // A drawable from the attributes wins; otherwise a drawn arrow with a fixed colour is made
        // and kept in mArrowDrawable.
        if (ta.hasValue(2)) {
            arrowView.setImageDrawable(ta.getDrawable(2));
        } else {
            mArrowDrawable = new ArrowDrawable();
            mArrowDrawable.setColor(0xFF666666);
            arrowView.setImageDrawable(mArrowDrawable);
        }

        // An attribute size is applied in pixels, while the fallback setTextSize(16) is taken in
        // scaled pixels.
        if (ta.hasValue(12)) {
            mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(12, DensityUtil.dp2px(16)));
        } else {
            mTitleText.setTextSize(16);
        }
        if (ta.hasValue(10)) {
            setAccentColor(ta.getColor(10, 0));
        }
        if (ta.hasValue(0)) {
            setPrimaryColor(ta.getColor(0, 0));
        }
        ta.recycle();

        // In edit mode, as in a layout preview, the title is left empty.
        mTitleText.setText(isInEditMode() ? "" : pullDownText);
    }

    /**
     * Clears the title for both outcomes and hands back the base class's return value unchanged.
     */
    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        if (success) {
            mTitleText.setText("");
        } else {
            mTitleText.setText("");
        }
        return super.onFinish(layout, success);
    }

    /**
     * Rotation 0 is the pull-down pose and 180 the release pose; ReleaseToTwoLevel turns the arrow
     * back to 0 without touching text or visibility, and unlisted states leave the header as it
     * is.
     */
    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        View arrowView = this.mArrowView;
        switch (newState) {
            case PullDownToRefresh:
                mTitleText.setText(pullDownText);
                arrowView.setVisibility(VISIBLE);
                arrowView.animate().rotation(0);

                break;
            // While refreshing or just released, the arrow is hidden and the title cleared; only
            // PullDownToRefresh makes the arrow visible again.
            case Refreshing:
            case RefreshReleased:
                mTitleText.setText("");
                arrowView.setVisibility(GONE);
                break;
            case ReleaseToRefresh:
                mTitleText.setText(releaseText);
                arrowView.animate().rotation(180);
                break;
            case ReleaseToTwoLevel:
                arrowView.animate().rotation(0);
                break;
            case Loading:
                arrowView.setVisibility(GONE);
                mTitleText.setText("");
                break;
            default:
                break;
        }
    }
}
