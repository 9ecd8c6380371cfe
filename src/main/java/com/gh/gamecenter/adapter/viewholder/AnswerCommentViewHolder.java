/*
 * Comment row for the question-and-answer screens. It takes every comment view from
 * CommentViewHolder and declares the three quote views again.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ghyx.game.R;

/**
 * 问答使用
 */
public class AnswerCommentViewHolder extends CommentViewHolder {
    /**
     * These three fields hide CommentViewHolder's fields of the same names, so code that reads
     * them through this type gets these copies and not the parent's.
     */
    @BindView(R.id.comment_quote_container)
    public ViewGroup quoteContainer;
    @BindView(R.id.comment_quote_author_tv)
    public TextView quoteAuthorTv;
    @BindView(R.id.comment_quote_content_tv)
    public TextView quoteContentTv;

    public AnswerCommentViewHolder(View itemView) {
        super(itemView);
    }
}
