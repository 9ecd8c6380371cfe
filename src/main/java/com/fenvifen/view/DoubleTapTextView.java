/*
 * A text view that hands every touch to a GestureDetector. A double tap goes to the registered
 * OnDoubleTapListener, and its return value becomes the detector's result.
 */
package com.fenvifen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

public class DoubleTapTextView extends AppCompatTextView {
    /**
     * Field initializers run after the super constructor, so getContext() is already set here.
     */
    private GestureDetector gestureDetector = new GestureDetector(getContext(), new DoubleTapGestureListener());
    public OnDoubleTapListener doubleTapListener;

    public DoubleTapTextView(Context context) {
        super(context);
    }

    public DoubleTapTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DoubleTapTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The base TextView touch handling is never called, so the view only reports what the
        // detector returns.
        return gestureDetector.onTouchEvent(event);
    }

    public void setOnDoubleTapListener(OnDoubleTapListener l) {
        doubleTapListener = l;
    }

    public interface OnDoubleTapListener {
        boolean handleDoubleTap();
    }

    private class DoubleTapGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true on ACTION_DOWN claims the gesture, so the later events the detector
            // needs to spot a second tap keep arriving.
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (doubleTapListener != null) {
                return doubleTapListener.handleDoubleTap();
            }
            return false;
        }
    }
}
