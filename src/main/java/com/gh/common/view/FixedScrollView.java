package com.gh.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public final class FixedScrollView extends ScrollView {

    public FixedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedScrollView(Context context) {
        this(context, null);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Always intercepts, so child views never get touch events and this view handles every
        // gesture itself.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            // A non-null ACTION_DOWN is always claimed without calling super; every other event
            // goes to ScrollView.
            return ev != null && ev.getAction() == MotionEvent.ACTION_DOWN || super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }
}
