/*
 * Binds the comment fragment's views with ButterKnife and routes every click it listens for to the
 * fragment's single onClick, which tells the views apart itself. Views looked up with plain
 * findViewById are optional and left null when the layout lacks them, so their listeners are set
 * only when they exist. The findRequired calls instead fail with an error naming the field. The
 * parent ListFragment_ViewBinding binds its own views first through super.
 */
package com.gh.gamecenter.qa.comment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gh.gamecenter.baselist.ListFragment_ViewBinding;
import com.ghyx.game.R;

public class NewCommentFragment_ViewBinding extends ListFragment_ViewBinding {

    public NewCommentFragment_ViewBinding(final com.gh.gamecenter.qa.comment.NewCommentFragment target, View source) {
        super(target, source);

        View view;
        view = source.findViewById(R.id.comment_container);
        target.commentContainer = view;
        if (view != null) {
            // DebouncingOnClickListener ignores a click that arrives in quick succession after
            // another, so a double tap reaches onClick once.
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
        target.commentEt = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.answer_comment_et, "field 'commentEt'", EditText.class);
        // The send button is required: binding fails if the layout lacks it, and castView fails if
        // it is not a TextView.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.answer_comment_send_btn, "field 'commentSendBtn'");
        target.commentSendBtn = butterknife.internal.Utils.castView(view, R.id.answer_comment_send_btn, "field 'commentSendBtn'", TextView.class);
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Optional: left null when the layout has no count view.
        target.commentCountTv = butterknife.internal.Utils.findOptionalViewAsType(source, R.id.comment_dialog_count_tv, "field 'commentCountTv'", TextView.class);
        target.commentInputContainer = source.findViewById(R.id.answer_comment_content_container);
        target.mAnswerContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.answer_content, "field 'mAnswerContent'", LinearLayout.class);
        target.mScrollView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
        view = source.findViewById(R.id.shadowView);
        target.mShadowView = view;
        if (view != null) {
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
        target.mCommentLine = source.findViewById(R.id.comment_line);
        // The close icon and title container only get click handlers; no fragment field holds
        // them.
        view = source.findViewById(R.id.comment_close_iv);
        if (view != null) {
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
        view = source.findViewById(R.id.comment_title_container);
        if (view != null) {
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
    }
}
