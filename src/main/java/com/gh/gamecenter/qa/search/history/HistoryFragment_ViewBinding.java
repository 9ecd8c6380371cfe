/*
 * Connects the clean button in the inflated layout to HistoryFragment.onDeleteClick through a
 * debouncing click listener; unbind has nothing to release.
 */
package com.gh.gamecenter.qa.search.history;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ghyx.game.R;

public final class HistoryFragment_ViewBinding implements Unbinder {
    public HistoryFragment_ViewBinding(HistoryFragment target, View source) {
        // findRequiredView throws when the layout lacks this view, and the description string
        // names the target method in that error.
        View view = Utils.findRequiredView(source, R.id.search_history_clean, "method 'onDeleteClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDeleteClick();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
