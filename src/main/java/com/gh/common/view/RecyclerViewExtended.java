/*
 * A RecyclerView that reports every touch event to an optional listener before normal dispatch, so
 * a caller can observe touches that child views or scrolling would otherwise consume.
 */
package com.gh.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewExtended extends RecyclerView {

    /**
     * 监听 Touch 事件
     */
    private OnDispatchTouchListener mListener;

    public RecyclerViewExtended(Context context) {
        super(context);
    }

    public RecyclerViewExtended(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewExtended(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mListener != null) {
            // The listener only observes: it runs first and cannot stop or change the event,
            // because the superclass result is returned either way.
            mListener.onDispatch(this, ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface OnDispatchTouchListener {
        void onDispatch(View view, MotionEvent event);
    }

    public void setOnDispatchTouchListener(OnDispatchTouchListener listener) {
        mListener = listener;
    }
}
