/*
 * Connects the container view of CommentActivity to finishActivity through a debouncing click
 * listener, so rapid repeated taps trigger only one close. findRequiredView throws if the layout
 * lacks answerCommentContainerView.
 */
package com.gh.gamecenter.qa.comment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ghyx.game.R;

public final class CommentActivity_ViewBinding implements Unbinder {

    class FinishClickListener extends DebouncingOnClickListener {
        final CommentActivity target;

        FinishClickListener(CommentActivity target) {
            this.target = target;
        }

        @Override
        public void doClick(View view) {
            this.target.finishActivity(view);
        }
    }

    public CommentActivity_ViewBinding(CommentActivity target, View source) {
        Utils.findRequiredView(source, R.id.answerCommentContainerView, "method 'finishActivity'").setOnClickListener(new FinishClickListener(target));
    }

    @Override
    public void unbind() {
    }
}
