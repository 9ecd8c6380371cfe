/*
 * Wraps SwipeRefreshLayout so screens can start and stop its spinner from code.
 * setRefreshing(true) only shows the spinner and does not call the listener. For that reason the
 * listener is kept in a field as well as passed to the superclass, and autoRefresh calls it itself
 * once the spinner is on, as a user pull would. Every finishRefresh variant clears the refreshing
 * state, either at once or after a delay, and returns the layout for chaining.
 */
package com.gh.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh container with the calls the community lists use: autoRefresh shows the
 * refreshing state and starts the refresh as if the user had pulled, finishRefresh ends it.
 */
public class DumbRefreshLayout extends SwipeRefreshLayout {

    private OnRefreshListener mRefreshListener;

    public DumbRefreshLayout(Context context) {
        super(context);
    }

    public DumbRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        super.setOnRefreshListener(listener);
    }

    /**
     * Starts a refresh after delay ms; duration and dragRate describe the pull animation of the
     * header and are not used by this container.
     */
    public boolean autoRefresh(int delay, int duration, float dragRate) {
        // While the spinner is already showing, nothing is scheduled and the call reports false.
        if (isRefreshing()) return false;
        // The work is posted even when delay is 0, so the listener runs on a later main-thread
        // pass and never inside this call.
        postDelayed(() -> {
            setRefreshing(true);
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh();
            }
        }, delay);
        return true;
    }

    public boolean autoRefresh() {
        return autoRefresh(0, 300, 1f);
    }

    public DumbRefreshLayout finishRefresh() {
        setRefreshing(false);
        return this;
    }

    public DumbRefreshLayout finishRefresh(boolean success) {
        setRefreshing(false);
        return this;
    }

    /** Ends the refresh after delayed ms. */
    public DumbRefreshLayout finishRefresh(int delayed) {
        // When it fires, this ends any refresh that is showing at that moment, including one
        // started after this call.
        postDelayed(() -> setRefreshing(false), delayed);
        return this;
    }

    /** Ends the refresh at once, without the header's finish animation. */
    public DumbRefreshLayout finishRefresh2() {
        setRefreshing(false);
        return this;
    }
}
