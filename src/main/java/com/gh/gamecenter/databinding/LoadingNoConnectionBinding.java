/*
 * Builds a view holder for a screen that stacks a loading layout, a no-connection layout and a
 * content frame under a RelativeLayout root. bind finds each view by id in a fixed order. It wraps
 * the two container views in their own bindings and keeps those two. If any of the three views is
 * missing, it throws with the name of the first missing one.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ghyx.game.R;

public final class LoadingNoConnectionBinding {

    public final LoadingBinding loadingContainer;
    public final NoConnectionBinding noConnectionContainer;

    private LoadingNoConnectionBinding(RelativeLayout rootView,
            LoadingBinding loadingContainer,
            NoConnectionBinding noConnectionContainer,
            FrameLayout subjectContent) {
        this.loadingContainer = loadingContainer;
        this.noConnectionContainer = noConnectionContainer;
    }

    public static LoadingNoConnectionBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be reported
        int id;
        missingId: {
            id = R.id.loadingContainer;
            View loadingContainer = rootView.findViewById(R.id.loadingContainer);
            if (loadingContainer != null) {
                // The nested bind runs as soon as its view is found, so any failure inside
                // LoadingBinding.bind happens before the later views are checked.
                LoadingBinding _loadingContainer = LoadingBinding.bind(loadingContainer);
                id = R.id.noConnectionContainer;
                View noConnectionContainer = rootView.findViewById(R.id.noConnectionContainer);
                if (noConnectionContainer != null) {
                    NoConnectionBinding _noConnectionContainer = NoConnectionBinding.bind(noConnectionContainer);
                    id = R.id.subject_content;
                    FrameLayout subjectContent = rootView.findViewById(R.id.subject_content);
                    // subject_content must exist for bind to succeed, even though only the two
                    // nested bindings are stored.
                    if (subjectContent != null) {

                        return new LoadingNoConnectionBinding((RelativeLayout) rootView,
                                _loadingContainer, _noConnectionContainer, subjectContent);
                    }
                }
            }
            // Reached only when a lookup returned null, and id still holds that view's id.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
