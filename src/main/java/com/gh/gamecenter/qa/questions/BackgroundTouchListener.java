package com.gh.gamecenter.qa.questions;

import android.view.MotionEvent;
import android.view.View;

import com.ghyx.game.R;

// Highlights the container while it is pressed or moved over
final class BackgroundTouchListener implements View.OnTouchListener {
    final View container;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Any action other than DOWN and MOVE, including UP and CANCEL, clears the highlight.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN || motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            this.container.setBackgroundResource(R.drawable.reuse_listview_item_style);
        } else {
            this.container.setBackground(null);
        }
        // Returning false leaves the event unconsumed so the view's click handling still runs.
        return false;
    }

    BackgroundTouchListener(View view) {
        this.container = view;
    }
}
