/*
 * A ViewPager that stops intercepting touches while a child is dragging, driven by EBReuse events
 * on the default EventBus. The constructor registers the instance. Events delivered on the main
 * thread set or clear mChildIsBeingDragged by their type string, and onInterceptTouchEvent reads
 * that flag. Owners need to call onDestroy to unregister, or the bus keeps its reference to the
 * pager.
 */
package com.gh.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.gh.gamecenter.eventbus.EBReuse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Gh_ViewPager extends ViewPager {

    private boolean mChildIsBeingDragged = false;

    public Gh_ViewPager(Context context) {
        this(context, null);
    }

    public Gh_ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registration here pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EBReuse event) {
        // Types other than these two leave the flag as it was.
        if ("isStopMove".equals(event.getType())) {
            mChildIsBeingDragged = false;
        }

        if ("isStartove".equals(event.getType())) {
            mChildIsBeingDragged = true;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mChildIsBeingDragged) {
            // Returning false lets the child keep the gesture, so the pager does not start its own
            // swipe.
            return false;
        }
        try {
            // An IllegalArgumentException from the superclass is printed and treated as no
            // interception.
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }
}
