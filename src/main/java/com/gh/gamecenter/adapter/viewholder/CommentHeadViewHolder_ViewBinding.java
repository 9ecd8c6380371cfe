/*
 * Binds the two header views of a comment list into a CommentHeadViewHolder and keeps the holder
 * so that a single unbind can null them.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public class CommentHeadViewHolder_ViewBinding implements Unbinder {
    private CommentHeadViewHolder target;

    public CommentHeadViewHolder_ViewBinding(CommentHeadViewHolder target, View source) {
        this.target = target;

        // Required lookup without a type check. It fails only when the layout has no view with
        // this ID.
        target.commentHeadLine = Utils.findRequiredView(source, R.id.comment_head_line, "field 'commentHeadLine'");
        target.commentHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.comment_head_title, "field 'commentHeadTitleTv'", TextView.class);

    }

    @Override
    public void unbind() {
        CommentHeadViewHolder target = this.target;
        // A repeat unbind finds target already cleared and throws rather than nulling fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.commentHeadLine = null;
        target.commentHeadTitleTv = null;
    }
}
