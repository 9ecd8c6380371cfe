/*
 * Animates the recommendation list inside this layout open and closed. Each step changes the
 * list's height by distance px every 5 ms, capped at height, and the toggle icon is swapped when a
 * run finishes. The child views are looked up in onAttachedToWindow, so the show and hide methods
 * need the layout to be attached first. show and hide each cancel the other's pending step, so
 * reversing direction mid-animation does not leave both loops running.
 */
package com.gh.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.DensityUtils;
import com.ghyx.game.R;

public class Concern_LinearLayout extends LinearLayout {

    public int height;      // 300dp


    /**
     * This is converted to px in the constructor; each animation frame changes the list height by
     * this amount.
     */
    public int distance;    // 8dp  单位dp

    public RecyclerView concern_rv_recommend;
    public ImageView concern_iv_delete;

    public Concern_LinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        height = DensityUtils.dip2px(context, 300);

        distance = DensityUtils.dip2px(context, 8);

    }

    public void showRecyclerView() {
        concern_rv_recommend.setVisibility(VISIBLE);
        removeCallbacks(hide);
        post(show);
    }


    public void hideRecyclerView() {
        removeCallbacks(show);
        post(hide);
    }

    /**
     * Cancels both loops and collapses the list at once, without stepping.
     */
    public void hideRecyclerViewNoAnimation() {
        removeCallbacks(show);
        removeCallbacks(hide);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        lp.height = 0;
        concern_rv_recommend.setLayoutParams(lp);
        concern_rv_recommend.setVisibility(GONE);
        concern_iv_delete.setImageResource(R.drawable.concern_up);
        invalidate();
    }


    /**
     * 整体显示
     */
    Runnable show = new Runnable() {
        @Override
        public void run() {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            // Grows the list by one step from its laid-out height, clamped to the cap. E.g. with
            // distance 24 px and height 900 px, growing from 0 takes 38 frames.
            lp.height = concern_rv_recommend.getHeight() + distance;
            if (lp.height > height)
                lp.height = height;
            concern_rv_recommend.setLayoutParams(lp);
            invalidate();
            // getHeight still reports the last laid-out size, because new params apply only on the
            // next layout pass. The loop repeats until that reported size reaches the cap.
            if (concern_rv_recommend.getHeight() < height)
                postDelayed(show, 5);
            else
                concern_iv_delete.setImageResource(R.drawable.concern_down);
        }
    };


    /**
     * 逐步收起，高度为0时隐藏
     */
    Runnable hide = new Runnable() {
        @Override
        public void run() {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            // Shrinks by one step and clamps at 0. Visibility goes to GONE only after the reported
            // height reaches 0.
            lp.height = concern_rv_recommend.getHeight() - distance;
            if (lp.height < 0)
                lp.height = 0;
            concern_rv_recommend.setLayoutParams(lp);
            invalidate();
            if (concern_rv_recommend.getHeight() > 0)
                postDelayed(hide, 5);
            else {
                concern_rv_recommend.setVisibility(GONE);
                concern_iv_delete.setImageResource(R.drawable.concern_up);
            }
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        concern_rv_recommend = (RecyclerView) findViewById(R.id.concern_rv_recommend);
        concern_iv_delete = (ImageView) findViewById(R.id.concern_iv_delete);
    }
}
