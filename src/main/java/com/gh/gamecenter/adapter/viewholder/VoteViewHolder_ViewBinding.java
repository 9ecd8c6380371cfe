package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.ghyx.game.R;

public class VoteViewHolder_ViewBinding implements Unbinder {

    /**
     * progressbar uses a shared id name and is bound as a plain View, so any view class fits.
     */
    public VoteViewHolder_ViewBinding(VoteViewHolder holder, View source) {
        holder.name = c.d(source, R.id.vote_item_name, "field 'name'", TextView.class);
        holder.voteBtn = c.d(source, R.id.vote_item_btn, "field 'voteBtn'", TextView.class);
        holder.progressbar = c.c(source, R.id.progressbar, "field 'progressbar'");
        holder.count = c.d(source, R.id.vote_item_count, "field 'count'", TextView.class);
        holder.voteReply = c.d(source, R.id.vote_item_reply, "field 'voteReply'", TextView.class);
    }
}
