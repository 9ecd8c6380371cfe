/*
 * Draws a pull-up footer for SmartRefreshLayout on top of its classic footer base: an arrow and a
 * title whose text follows the load state, plus an optional progress spinner. The host assigns
 * pullText and releaseText, may call setLoadingDrawable to enable the spinner, and switches
 * noMoreData through setNoMoreData. onStateChanged reads those values again every time the layout
 * changes state.
 */
package com.gh.gamecenter.qa.answer.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.ArrowDrawable;
import com.scwang.smartrefresh.layout.internal.InternalClassics;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;

/**
 * 问答答案详情上拉加载底部: the counterpart of AnswerDetailRefreshHeader. It shows pullText while
 * pulled up and releaseText once releasing would page on; with no more data it only shows the
 * text, without arrow.
 */
public class AnswerDetailRefreshFooter extends InternalClassics<AnswerDetailRefreshFooter> implements RefreshFooter {

    /**
     * Both texts are empty until the host assigns them. The constructor copies pullText into the
     * title before any assignment can happen, so the title starts empty and the real text first
     * appears on a PullUpToLoad state.
     */
    public String pullText = "";
    public String releaseText = "";

    private boolean noMoreData = false;

    public AnswerDetailRefreshFooter(Context context) {
        this(context, null);
    }

    public AnswerDetailRefreshFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnswerDetailRefreshFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The arrow becomes a grey ArrowDrawable and starts at 180 degrees, which is the angle
        // PullUpToLoad animates back to. ReleaseToLoad turns it to 0.
        mArrowDrawable = new ArrowDrawable();
        mArrowDrawable.setColor(0xFF666666);
        mArrowView.setImageDrawable(mArrowDrawable);
        mArrowView.setRotation(180);
        mTitleText.setTextSize(16);
        mTitleText.setText(isInEditMode() ? "" : pullText);
    }

    /**
     * Shows the progress drawable while the next answer loads.
     */
    public AnswerDetailRefreshFooter setLoadingDrawable() {
        // The Loading branch below shows the progress view only when mProgressDrawable is
        // non-null, and this call guarantees that it is. Returns this so the call can be chained.
        mProgressDrawable = new ProgressDrawable();
        mProgressDrawable.setColor(0xFF666666);
        mProgressView.setImageDrawable(mProgressDrawable);
        return this;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // The flag is remembered so that later PullUpToLoad and Loading states keep the arrow and
        // the spinner hidden. Returning true reports the flag as handled.
        this.noMoreData = noMoreData;
        mArrowView.setVisibility(noMoreData ? GONE : VISIBLE);
        return true;
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // Clears the title before the base finishing logic runs, so no leftover text shows while
        // the footer retracts.
        mTitleText.setText("");
        return super.onFinish(layout, success);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        View arrowView = this.mArrowView;
        switch (newState) {
            case PullUpToLoad:
                mTitleText.setText(pullText);
                // The Loading branch hides the arrow, so it is shown again on the next pull, but
                // only while more data exists.
                arrowView.setVisibility(noMoreData ? GONE : VISIBLE);
                arrowView.animate().rotation(180);
                break;
            case ReleaseToLoad:
                mTitleText.setText(releaseText);
                arrowView.animate().rotation(0);
                break;
            case Loading:
            case LoadReleased:
                // Loading and LoadReleased share one branch. Text and arrow disappear, and the
                // spinner appears only if setLoadingDrawable has run and noMoreData is false.
                mTitleText.setText("");
                arrowView.setVisibility(GONE);
                if (!noMoreData && mProgressDrawable != null) {
                    mProgressView.setVisibility(VISIBLE);
                }
                break;
            default:
                break;
        }
    }
}
