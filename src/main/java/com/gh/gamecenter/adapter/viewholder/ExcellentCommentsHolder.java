/*
 * Holds the views of a list item that shows featured comments: a "more" view and a RecyclerView of
 * comments, both bound by ButterKnife from their ids.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gh.base.BaseRecyclerViewHolder;
import com.ghyx.game.R;

/**
 * 查看精选评论的更多
 */

public class ExcellentCommentsHolder extends BaseRecyclerViewHolder {

    @BindView(R.id.excellentCommentMore)
    public View excellentCommentMore;

    @BindView(R.id.excellentCommentList)
    public RecyclerView excellentCommentList;

    public ExcellentCommentsHolder(View itemView) {
        super(itemView);
    }
}
