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
import com.scwang.smartrefresh.layout.a.g_2;
import com.scwang.smartrefresh.layout.a.j_2;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

/**
 * 问答答案详情下拉刷新头部
 */
public class AnswerDetailRefreshHeader extends InternalClassics<AnswerDetailRefreshHeader> implements g_2 {

    public String pullDownText = "";
    public String releaseText = "";

    @Override
    public AnswerDetailRefreshHeader k(int primaryColor) {
        super.k(primaryColor);
        return this;
    }

    public AnswerDetailRefreshHeader(Context context) {
        this(context, null);
    }

    public AnswerDetailRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Builds the header on top of the classic layout, then re-reads the same header attributes to
     * restyle the arrow, progress view and title text.
     */
    public AnswerDetailRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only fills the release text when it is null; since the field starts as an empty string,
        // this branch is skipped unless a subclass or caller sets it to null first.
        if (releaseText == null) {
            releaseText = context.getString(R.string.srl_header_release);
        }

        ImageView arrowView = this.c_3;
        View progressView = this.d;
        com.scwang.smartrefresh.layout.d.b DensityUtil = new com.scwang.smartrefresh.layout.d.b();

        // Drop the base class's extra text view value so no last-update line is shown.
        m(0);
        h = null;

        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrIds.CLASSICS_HEADER);

        RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) arrowView.getLayoutParams();
        RelativeLayout.LayoutParams lpProgress = (RelativeLayout.LayoutParams) progressView.getLayoutParams();
        LinearLayout.LayoutParams lpLastUpdateText = new LinearLayout.LayoutParams(-2, -2);

        int padding = DensityUtil.a(20);

        lpLastUpdateText.topMargin = ta.getDimensionPixelSize(13, DensityUtil.a(0));
        lpArrow.rightMargin = ta.getDimensionPixelSize(4, padding);
        lpArrow.width = ta.getLayoutDimension(3, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(3, lpArrow.height);
        lpProgress.rightMargin = ta.getDimensionPixelSize(4, padding);
        lpProgress.width = ta.getLayoutDimension(6, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(6, lpProgress.height);

        // Attribute 7 is read after 3 and 6, so when present it overrides both the arrow and
        // progress sizes.
        lpArrow.width = ta.getLayoutDimension(7, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(7, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(7, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(7, lpProgress.height);

        l = ta.getInt(9, l);
        // The stored int is used as an index into the spinner style enum; a value outside its
        // range throws.
        mSpinnerStyle = com.scwang.smartrefresh.layout.b.c.values()[ta.getInt(1, mSpinnerStyle.ordinal())];

        if (ta.hasValue(2)) {
            arrowView.setImageDrawable(ta.getDrawable(2));
        } else {
            g_4 = new com.scwang.smartrefresh.layout.internal.a();
            ((com.scwang.smartrefresh.layout.internal.a) g_4).a(0xFF666666);
            arrowView.setImageDrawable(g_4);
        }

        if (ta.hasValue(12)) {
            b_3.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(12, com.scwang.smartrefresh.layout.d.b.b(16)));
        } else {
            b_3.setTextSize(16);
        }
        if (ta.hasValue(10)) {
            n(ta.getColor(10, 0));
        }
        if (ta.hasValue(0)) {
            k(ta.getColor(0, 0));
        }
        // Recycle only after every attribute above has been read.
        ta.recycle();

        // Layout previews show an empty title instead of the pull text.
        b_3.setText(isInEditMode() ? "" : pullDownText);
    }

    @Override
    public int onFinish(j_2 layout, boolean success) {
        // Both outcomes clear the title, so no success or failure message is ever shown.
        if (success) {
            b_3.setText("");
        } else {
            b_3.setText("");
        }
        return super.onFinish(layout, success);
    }

    /**
     * Rotating back to 0 on pull-down undoes the 180 turn from release-to-refresh; while
     * refreshing or loading the arrow is hidden.
     */
    @Override
    public void onStateChanged(j_2 refreshLayout, com.scwang.smartrefresh.layout.b.b oldState, com.scwang.smartrefresh.layout.b.b newState) {
        View arrowView = this.c_3;
        switch (newState) {
            case PullDownToRefresh:
                b_3.setText(pullDownText);
                arrowView.setVisibility(VISIBLE);
                arrowView.animate().rotation(0);

                break;
            case Refreshing:
            case RefreshReleased:
                b_3.setText("");
                arrowView.setVisibility(GONE);
                break;
            case ReleaseToRefresh:
                b_3.setText(releaseText);
                arrowView.animate().rotation(180);
                break;
            case ReleaseToTwoLevel:
                arrowView.animate().rotation(0);
                break;
            case Loading:
                arrowView.setVisibility(GONE);
                b_3.setText("");
                break;
            default:
                break;
        }
    }
}
