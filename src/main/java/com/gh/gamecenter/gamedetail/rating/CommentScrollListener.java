/*
 * Posts an EB_SCROLLING type-change event on the default EventBus each time a RecyclerView it is
 * attached to starts being dragged.
 */
package com.gh.gamecenter.gamedetail.rating;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.eventbus.EBTypeChange;

import org.greenrobot.eventbus.EventBus;

public final class CommentScrollListener extends RecyclerView.OnScrollListener {
    CommentScrollListener() {
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // State 1 is SCROLL_STATE_DRAGGING, so flings settling and the list stopping post nothing.
        if (newState == 1) {
            EventBus.getDefault().post(new EBTypeChange("EB_SCROLLING", 0));
        }
    }
}
