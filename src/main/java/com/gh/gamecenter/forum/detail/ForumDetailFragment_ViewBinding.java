/*
 * Connects ten views of the forum detail layout to the fragment's single onViewClick handler,
 * after the base tab binding has run. Each view is looked up with ButterKnife's findRequiredView,
 * which throws when the view is not in the layout, so every id listed must exist there. Each
 * listener is a DebouncingOnClickListener, which ignores clicks that arrive too soon after another
 * click. Because all the listeners call the same method, onViewClick must tell the clicks apart
 * from the view passed in. One local variable is reused for each lookup, and no binding is kept in
 * a field.
 */
package com.gh.gamecenter.forum.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gh.base.fragment.BaseLazyTabFragment_ViewBinding;
import com.ghyx.game.R;

public final class ForumDetailFragment_ViewBinding extends BaseLazyTabFragment_ViewBinding {
    public ForumDetailFragment_ViewBinding(final ForumDetailFragment fragment, View view) {
        super(fragment, view);

        View clickableView;
        // The third argument only describes the target in the exception message when the view is
        // missing.
        clickableView = Utils.findRequiredView(view, R.id.filterContainer, "method 'onViewClick'");
        clickableView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClick(v);
            }
        });

        clickableView = Utils.findRequiredView(view, R.id.videoFilterContainer, "method 'onViewClick'");
        clickableView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClick(v);
            }
        });

        clickableView = Utils.findRequiredView(view, R.id.community_edit, "method 'onViewClick'");
        clickableView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClick(v);
            }
        });

        clickableView = Utils.findRequiredView(view, R.id.moderatorTv, "method 'onViewClick'");
        clickableView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClick(v);
            }
        });

        // The no-connection view from the shared layout is routed to the same handler as the
        // forum's own controls.
        clickableView = Utils.findRequiredView(view, R.id.reuse_no_connection, "method 'onViewClick'");
        clickableView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClick(v);
            }
        });

        clickableView = Utils.findRequiredView(view, R.id.gameZoneTv, "method 'onViewClick'");
        clickableView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClick(v);
            }
        });

        clickableView = Utils.findRequiredView(view, R.id.followTv, "method 'onViewClick'");
        clickableView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClick(v);
            }
        });

        clickableView = Utils.findRequiredView(view, R.id.forumThumbBig, "method 'onViewClick'");
        clickableView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClick(v);
            }
        });

        clickableView = Utils.findRequiredView(view, R.id.searchIv, "method 'onViewClick'");
        clickableView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClick(v);
            }
        });

        clickableView = Utils.findRequiredView(view, R.id.forumRuleContainer, "method 'onViewClick'");
        clickableView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClick(v);
            }
        });

    }
}
