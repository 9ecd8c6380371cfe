/*
 * Connects three filter views in the fragment's layout, allType, excellentType and anliType, to
 * the fragment's one onViewClicked handler, after the parent binding has set up the shared list
 * views. Each view gets its own debouncing ButterKnife listener, so rapid repeat taps are dropped.
 */
package com.gh.gamecenter.personalhome.home;

import android.view.View;

import com.gh.gamecenter.baselist.ListFragment_ViewBinding;
import com.ghyx.game.R;

public final class UserCommentHistoryFragment_ViewBinding extends ListFragment_ViewBinding {
    public UserCommentHistoryFragment_ViewBinding(final UserCommentHistoryFragment target, View source) {
        // Runs first so the list views the parent binds are set up before these listeners.
        super(target, source);
        View view;
        // Binding fails if the id is absent from source; the string names the handler in that
        // error.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.allType, "method 'onViewClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Passes the tapped view so the single handler can tell the three filters apart by
                // id.
                target.onViewClicked(clickedView);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.excellentType, "method 'onViewClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.anliType, "method 'onViewClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }
}
