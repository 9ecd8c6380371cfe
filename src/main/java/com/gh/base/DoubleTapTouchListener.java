/*
 * Turns a double tap on a view into a call to onDoubleTap2, feeding every touch to a
 * GestureDetector.
 */
package com.gh.base;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public abstract class DoubleTapTouchListener implements View.OnTouchListener {
    private GestureDetector gestureDetector;

    protected DoubleTapTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                onDoubleTap2();
                return true;
            }

        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Returning false leaves each event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }

    public abstract void onDoubleTap2();
}
