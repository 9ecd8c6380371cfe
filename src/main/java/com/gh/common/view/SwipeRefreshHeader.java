/*
 * A pull-to-refresh header for SmartRefreshLayout, built on its InternalClassics base. The
 * constructor adds an extra success label alongside the base's arrow, progress and title views,
 * then applies sizes, drawables, colours and timing from XML attributes. As the refresh layout
 * reports state changes, onStateChanged switches which views are visible and which label the title
 * shows. onFinish then either shows the success label or hides everything. The label strings are
 * static, so setFinishText and the reset in the None state affect every instance at once.
 */
package com.gh.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ghyx.game.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.ArrowDrawable;
import com.scwang.smartrefresh.layout.internal.InternalClassics;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;
import com.scwang.smartrefresh.layout.util.DensityUtil;

@SuppressLint("RestrictedApi")
public class SwipeRefreshHeader extends InternalClassics<SwipeRefreshHeader> implements RefreshHeader {
    /**
     * These labels are public and static, so callers may reassign them for every header. The title
     * reads a label each time its state is entered.
     */
    public static String REFRESH_HEADER_PULLING = "下拉可以刷新";
    public static String REFRESH_HEADER_REFRESHING = "正在刷新...";
    public static String REFRESH_HEADER_LOADING = "刷新中...";
    public static String REFRESH_HEADER_RELEASE = "释放立即刷新";
    public static String REFRESH_HEADER_FINISH = "刷新完成";
    public static String REFRESH_HEADER_FAILED = "获取失败，请检查网络设置";
    /**
     * Visible only after a successful finish; every handled state change hides it again.
     */
    private TextView successView;

    public SwipeRefreshHeader(Context context) {
        this(context, null);
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // Hiding the centre group, arrow and progress first leaves at most the success label
        // visible.
        mCenterLayout.setVisibility(GONE);
        mArrowView.setVisibility(GONE);
        mProgressView.setVisibility(GONE);
        if (success) {
            successView.setVisibility(VISIBLE);
            successView.setText(REFRESH_HEADER_FINISH);
            // On success, the base's return value is passed back. The refresh layout uses it as
            // the delay before closing the header, and its source is mFinishDuration (1000 ms
            // unless srhFinishDuration is set).
            return super.onFinish(refreshLayout, success);
        } else {
            successView.setVisibility(GONE);
            // On failure the base finish handling still runs, but 0 is returned, so the header
            // closes without holding a finished display.
            super.onFinish(refreshLayout, success);
            return 0;
        }
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            // None ends a cycle. Clearing the static finish text means the next success shows an
            // empty label unless setFinishText is called before it.
            case None:
                successView.setVisibility(GONE);
                REFRESH_HEADER_FINISH = "";
                break;
            // Pulling shows the arrow. Later states hide it, except ReleaseToRefresh, which leaves
            // it as it was.
            case PullDownToRefresh:
                successView.setVisibility(GONE);
                mCenterLayout.setVisibility(VISIBLE);
                mTitleText.setText(REFRESH_HEADER_PULLING);
                mArrowView.setVisibility(VISIBLE);
                break;
            case Refreshing:
            // Refreshing and RefreshReleased share one branch and show the same refreshing label.
            case RefreshReleased:
                successView.setVisibility(GONE);
                mCenterLayout.setVisibility(VISIBLE);
                mTitleText.setText(REFRESH_HEADER_REFRESHING);
                mArrowView.setVisibility(GONE);
                break;
            case ReleaseToRefresh:
                successView.setVisibility(GONE);
                mCenterLayout.setVisibility(VISIBLE);
                mTitleText.setText(REFRESH_HEADER_RELEASE);
                break;
            // Loading uses the separate loading label. States not listed in this switch change
            // nothing.
            case Loading:
                successView.setVisibility(GONE);
                mCenterLayout.setVisibility(VISIBLE);
                mArrowView.setVisibility(GONE);
                mTitleText.setText(REFRESH_HEADER_LOADING);
                break;
        }
    }

    /**
     * Writes the static field, so the text applies to every header and lasts only until the next
     * None state.
     */
    public void setFinishText(String text) {
        REFRESH_HEADER_FINISH = text;
    }

    public SwipeRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public SwipeRefreshHeader setAccentColor(int accentColor) {
        return super.setAccentColor(accentColor);
    }

    public SwipeRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View arrowView = mArrowView;
        View progressView = mProgressView;
        DensityUtil density = new DensityUtil();
        // The label is inflated without a parent, so the layout's own root params are dropped. The
        // params below replace them: full width and 45 dp tall.
        successView =
                (TextView) LayoutInflater.from(context).inflate(R.layout.piece_refresh_hint, null);
        LinearLayout.LayoutParams slp =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        density.dip2px(45));
        addView(successView, slp);


        // Every attribute read must happen before ta.recycle() further down.
        TypedArray ta =
                context.obtainStyledAttributes(attrs, R.styleable.SwipeRefreshHeader);
        RelativeLayout.LayoutParams lpArrow =
                (RelativeLayout.LayoutParams) arrowView.getLayoutParams();
        RelativeLayout.LayoutParams lpProgress =
                (RelativeLayout.LayoutParams) progressView.getLayoutParams();
        LinearLayout.LayoutParams lpHeaze =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        lpHeaze.topMargin = ta.getDimensionPixelSize(
                R.styleable.SwipeRefreshHeader_srhTextTimeMarginTop, density.dip2px(0));
        // The same right margin goes to both the arrow and progress views, 10 dp unless the
        // attribute is set.
        lpArrow.rightMargin = lpProgress.rightMargin = ta.getDimensionPixelSize(
                R.styleable.SwipeRefreshHeader_srhDrawableMarginRight,
                density.dip2px(10));
        // If srhDrawableArrowSize is absent, getLayoutDimension returns the current width, so the
        // existing size stays.
        lpArrow.width = ta.getLayoutDimension(R.styleable.SwipeRefreshHeader_srhDrawableArrowSize,
                lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(R.styleable.SwipeRefreshHeader_srhDrawableArrowSize,
                lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(
                R.styleable.SwipeRefreshHeader_srhDrawableProgressSize,
                lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(
                R.styleable.SwipeRefreshHeader_srhDrawableProgressSize,
                lpProgress.height);
        // srhDrawableSize is read after the per-drawable sizes, so when present it overrides both
        // views. For example, an arrow size of 20dp plus a drawable size of 24dp yields 24dp
        // arrows.
        lpArrow.width = ta.getLayoutDimension(R.styleable.SwipeRefreshHeader_srhDrawableSize,
                lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(R.styleable.SwipeRefreshHeader_srhDrawableSize,
                lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(R.styleable.SwipeRefreshHeader_srhDrawableSize,
                lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(
                R.styleable.SwipeRefreshHeader_srhDrawableSize, lpProgress.height);
        // Finish duration defaults to 1000 ms; onFinish returns it on success.
        mFinishDuration = ta
                .getInt(R.styleable.SwipeRefreshHeader_srhFinishDuration, 1000);
        // The attribute is used as an index into SpinnerStyle.values(), so a value outside that
        // range throws ArrayIndexOutOfBoundsException. When the attribute is absent, the current
        // style's ordinal keeps the style unchanged.
        mSpinnerStyle = SpinnerStyle.values()[ta.getInt(R.styleable.SwipeRefreshHeader_srhSpinnerStyle,
                mSpinnerStyle.ordinal())];
        // Without srhDrawableArrow, the arrow view shows the refresh_icon resource.
        if (ta.hasValue(R.styleable.SwipeRefreshHeader_srhDrawableArrow)) {
            mArrowView.setImageDrawable(ta
                    .getDrawable(R.styleable.SwipeRefreshHeader_srhDrawableArrow));
        } else {
            mArrowDrawable =
                    new ArrowDrawable();
            mArrowDrawable.setColor(0xff666666);
            mArrowView.setImageResource(R.drawable.refresh_icon);
        }
        // Without srhDrawableProgress, the progress view shows the refresh_anim resource.
        if (ta.hasValue(R.styleable.SwipeRefreshHeader_srhDrawableProgress)) {
            mProgressView.setImageDrawable(
                    ta.getDrawable(R.styleable.SwipeRefreshHeader_srhDrawableProgress));
        } else {
            mProgressDrawable =
                    new ProgressDrawable();
            mProgressDrawable.setColor(0xff666666);
            mProgressView.setImageResource(R.drawable.refresh_anim);
        }
        // A given title size is applied in pixels. Otherwise setTextSize(12) applies 12 scaled sp
        // units.
        if (ta.hasValue(R.styleable.SwipeRefreshHeader_srhTextSizeTitle)) {
            mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    ta.getDimensionPixelSize(R.styleable.SwipeRefreshHeader_srhTextSizeTitle,
                            DensityUtil.dp2px(12)));
        } else {
            mTitleText.setTextSize(12);
        }
        // Colours are applied only when the attribute is present, so otherwise the base's defaults
        // stay.
        if (ta.hasValue(R.styleable.SwipeRefreshHeader_srhPrimaryColor)) {
            setPrimaryColor(ta.getColor(R.styleable.SwipeRefreshHeader_srhPrimaryColor, 0));
        }
        if (ta.hasValue(R.styleable.SwipeRefreshHeader_srhAccentColor)) {
            setAccentColor(ta.getColor(R.styleable.SwipeRefreshHeader_srhAccentColor, 0));
        }
        // Recycling returns the TypedArray to the system, so ta must not be read after this point.
        ta.recycle();
        // The layout editor preview shows the refreshing label; at run time the header starts with
        // the pulling label.
        if (isInEditMode()) {
            mTitleText.setText(REFRESH_HEADER_REFRESHING);
        } else {
            mTitleText.setText(REFRESH_HEADER_PULLING);
        }
    }

}
