/*
 * Posts a hide-question-button event when the list moves down more than 10 px in one callback and
 * a show event when it moves up more than 10 px; smaller moves post nothing.
 */
package com.gh.gamecenter.qa.follow;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.eventbus.EBTypeChange;

import org.greenrobot.eventbus.EventBus;

public final class ToggleScrollListener extends RecyclerView.OnScrollListener {
    ToggleScrollListener() {
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 10) {
            EventBus.getDefault().post(new EBTypeChange("EB_HIDE_QUESTION_BUTTON", 0));
        } else if (dy < -10) {
            EventBus.getDefault().post(new EBTypeChange("EB_SHOW_QUESTION_BUTTON", 0));
        }
    }
}
