/*
 * Extends the parent binding: super runs first so the inherited views are bound, then the reply
 * container and link text view are bound. Both are required, so a layout missing either one
 * throws.
 */
package com.gh.gamecenter.qa.comment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;
import com.ghyx.game.R;

public final class NewCommentConversationFragment_ViewBinding extends NewCommentFragment_ViewBinding {

    public NewCommentConversationFragment_ViewBinding(NewCommentConversationFragment newCommentConversationFragment, View view) {
        super(newCommentConversationFragment, view);
        newCommentConversationFragment.commentContainer = Utils.findRequiredView(view, R.id.answer_comment_content_container, "field 'commentContainer'");
        newCommentConversationFragment.linkTv = Utils.findRequiredViewAsType(view, R.id.link_tv, "field 'linkTv'", TextView.class);
    }
}
