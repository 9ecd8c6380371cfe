/*
 * Asks every ancestor to stop intercepting for as long as a touch gesture lasts, then lets the
 * seek bar handle the event as usual.
 */
package com.gh.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * The seek bar of the profile settings (alpha, blur, volume); it keeps the touch from being taken
 * by a scrolling parent while the thumb is dragged.
 */
public class CustomSeekBar extends AppCompatSeekBar {

    public CustomSeekBar(Context context) {
        super(context);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        if (getParent() != null) {
            // true on DOWN and MOVE and false on UP and CANCEL, so once the finger lifts a
            // scrolling parent may intercept the next gesture again.
            getParent().requestDisallowInterceptTouchEvent(
                    event.getActionMasked() != android.view.MotionEvent.ACTION_UP
                            && event.getActionMasked() != android.view.MotionEvent.ACTION_CANCEL);
        }
        return super.onTouchEvent(event);
    }
}
