/*
 * Holds a divider view and the title text of a list header row. CommentHeadViewHolder_ViewBinding
 * fills both fields.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gh.base.BaseViewHolder;
import com.ghyx.game.R;

/**
 * 游戏评论的热门评论标题文字
 */
public class CommentHeadViewHolder extends BaseViewHolder{
    @BindView(R.id.comment_head_line)
    public View commentHeadLine;
    @BindView(R.id.comment_head_title)
    public TextView commentHeadTitleTv;

    public CommentHeadViewHolder(View itemView) {
        super(itemView);
    }
}
