/*
 * Holds a title TextView and a LinearLayout named list, both filled by view binding from the row's
 * ids; the constructor only passes the row to BaseViewHolder.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gh.base.BaseViewHolder;
import com.ghyx.game.R;

public class NewsDetailCommentListViewHolder extends BaseViewHolder {

    @BindView(R.id.newsdetail_comment_title)
    public TextView title;

    @BindView(R.id.newsdetail_comment_list)
    public LinearLayout list;

    public NewsDetailCommentListViewHolder(View itemView) {
        super(itemView);
    }
}
