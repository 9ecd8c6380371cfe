/*
 * Installs click handling for an ArticleDetailActivity. The constructor finds eleven required
 * views under a root and gives each one a DebouncingOnClickListener that calls target.onClick. No
 * view is stored on target, so onClick has to tell its sources apart by view id. Icon and text
 * pairs such as share and collect are bound separately, but both members of a pair reach the same
 * handler. unbind detaches every listener through the private references kept here.
 */
package com.gh.gamecenter.qa.article.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ghyx.game.R;

public final class ArticleDetailActivity_ViewBinding implements Unbinder {

    /**
     * Held only so unbind can null it. The listeners capture the constructor parameter, not this
     * field, so clearing it does not stop them; that is why each listener is also removed
     * explicitly.
     */
    private ArticleDetailActivity target;
    private View viewComment;
    private View viewContainerLike;
    private View viewShareIcon;
    private View viewShareText;
    private View viewCollectText;
    private View viewCollectIcon;
    private View viewContainerDislike;
    private View viewFollow;
    private View viewNoConnection;
    private View viewUserIconContainer;
    private View viewUsername;

    public ArticleDetailActivity_ViewBinding(final ArticleDetailActivity target, View view) {
        this.target = target;

        View clickView;
        // findRequiredView fails with an error that includes the description string if rl_comment
        // is absent from the root.
        clickView = Utils.findRequiredView(view, R.id.rl_comment, "method 'onClick'");
        viewComment = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Here view is doClick's parameter, the clicked view, which shadows the
                // constructor's root parameter of the same name.
                target.onClick(view);
            }
        });

        clickView = Utils.findRequiredView(view, R.id.container_like, "method 'onClick'");
        viewContainerLike = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // The share icon and the share text are separate views, each with its own listener and its
        // own reference.
        clickView = Utils.findRequiredView(view, R.id.iv_share, "method 'onClick'");
        viewShareIcon = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        clickView = Utils.findRequiredView(view, R.id.tv_share, "method 'onClick'");
        viewShareText = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        clickView = Utils.findRequiredView(view, R.id.tv_collect, "method 'onClick'");
        viewCollectText = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        clickView = Utils.findRequiredView(view, R.id.iv_collect, "method 'onClick'");
        viewCollectIcon = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        clickView = Utils.findRequiredView(view, R.id.container_dislike, "method 'onClick'");
        viewContainerDislike = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        clickView = Utils.findRequiredView(view, R.id.article_detail_follow, "method 'onClick'");
        viewFollow = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The fully qualified R is the same class as the imported R.
        clickView = Utils.findRequiredView(view, com.ghyx.game.R.id.reuse_no_connection, "method 'onClick'");
        viewNoConnection = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        clickView = Utils.findRequiredView(view, R.id.article_detail_usericon_container, "method 'onClick'");
        viewUserIconContainer = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        clickView = Utils.findRequiredView(view, R.id.article_detail_username, "method 'onClick'");
        viewUsername = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // unbind relies on the constructor having set every private reference below, because each
        // one is dereferenced without a check.
        target = null;

        // Removing each listener drops that view's captured reference to the activity before the
        // field itself is cleared.
        viewComment.setOnClickListener(null);
        viewComment = null;
        viewContainerLike.setOnClickListener(null);
        viewContainerLike = null;
        viewShareIcon.setOnClickListener(null);
        viewShareIcon = null;
        viewShareText.setOnClickListener(null);
        viewShareText = null;
        viewCollectText.setOnClickListener(null);
        viewCollectText = null;
        viewCollectIcon.setOnClickListener(null);
        viewCollectIcon = null;
        viewContainerDislike.setOnClickListener(null);
        viewContainerDislike = null;
        viewFollow.setOnClickListener(null);
        viewFollow = null;
        viewNoConnection.setOnClickListener(null);
        viewNoConnection = null;
        viewUserIconContainer.setOnClickListener(null);
        viewUserIconContainer = null;
        viewUsername.setOnClickListener(null);
        viewUsername = null;
    }
}
