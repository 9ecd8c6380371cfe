/*
 * Binds an answer comment row in two steps: the parent binding fills every CommentViewHolder field
 * first, then this constructor fills the three quote fields declared on the subclass.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ghyx.game.R;

public class AnswerCommentViewHolder_ViewBinding extends CommentViewHolder_ViewBinding {

    public AnswerCommentViewHolder_ViewBinding(AnswerCommentViewHolder target, View source) {
        super(target, source);

        // The same IDs were already bound into CommentViewHolder's fields by super, so each quote
        // view ends up in two fields. The inherited unbind nulls only the parent's fields.
        target.quoteContainer = Utils.findRequiredViewAsType(source, R.id.comment_quote_container, "field 'quoteContainer'", ViewGroup.class);
        target.quoteAuthorTv = Utils.findRequiredViewAsType(source, R.id.comment_quote_author_tv, "field 'quoteAuthorTv'", TextView.class);
        target.quoteContentTv = Utils.findRequiredViewAsType(source, R.id.comment_quote_content_tv, "field 'quoteContentTv'", TextView.class);
    }
}
