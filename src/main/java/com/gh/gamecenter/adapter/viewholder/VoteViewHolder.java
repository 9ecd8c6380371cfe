/*
 * Holds a vote list row's name, vote button, progress bar, count and reply views; the constructor
 * only passes itemView to the base holder and registers no click listener.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gh.base.BaseViewHolder;
import com.ghyx.game.R;

public class VoteViewHolder extends BaseViewHolder {

    @BindView(R.id.vote_item_name)
    public TextView name;

    @BindView(R.id.vote_item_btn)
    public TextView voteBtn;

    @BindView(R.id.progressbar)
    public View progressbar;

    @BindView(R.id.vote_item_count)
    public TextView count;

    @BindView(R.id.vote_item_reply)
    public TextView voteReply;

    public VoteViewHolder(View itemView) {
        super(itemView);
    }
}
