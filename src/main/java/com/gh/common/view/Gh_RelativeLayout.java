/*
 * A RelativeLayout that passes every touch event it dispatches through a GestureDetector and
 * reports single taps to an optional listener. It does not consume the events, so children still
 * receive touches as usual.
 */
package com.gh.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class Gh_RelativeLayout extends RelativeLayout {

    public OnSingleTapListener listener;
    private GestureDetector mGestureDetector;

    public Gh_RelativeLayout(Context context) {
        this(context, null);
    }

    public Gh_RelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        final Context c = context;
        mGestureDetector = new GestureDetector(c, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // The listener is checked for null at tap time, so it can be set or cleared at any
                // moment.
                OnSingleTapListener listener = Gh_RelativeLayout.this.listener;
                if (listener != null) {
                    listener.onSingleTap();
                }
                return super.onSingleTapUp(e);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees each event before the children do. Its result is ignored, and the
        // return value comes from normal dispatch.
        mGestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public void setOnSingleTapListener(OnSingleTapListener listener) {
        this.listener = listener;
    }


    public interface OnSingleTapListener {

        void onSingleTap();
    }


}
