package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public class CommentHeadViewHolder_ViewBinding implements Unbinder {
    public CommentHeadViewHolder_ViewBinding(CommentHeadViewHolder target, View source) {

        // Throws if comment_head_line is absent, so every layout inflated for this holder must
        // contain it.
        target.commentHeadLine = Utils.findRequiredView(source, R.id.comment_head_line, "field 'commentHeadLine'");
        target.commentHeadTitleTv = Utils.d(source, R.id.comment_head_title, "field 'commentHeadTitleTv'", TextView.class);

    }
}
