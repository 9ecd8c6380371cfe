/*
 * Fills the five view fields of a VoteViewHolder from source by id; unbind nulls every field and
 * the holder reference, so the holder stops referencing the views.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public class VoteViewHolder_ViewBinding implements Unbinder {
    private VoteViewHolder target;


    public VoteViewHolder_ViewBinding(VoteViewHolder holder, View source) {
        this.target = holder;
        holder.name = Utils.findRequiredViewAsType(source, R.id.vote_item_name, "field 'name'", TextView.class);
        holder.voteBtn = Utils.findRequiredViewAsType(source, R.id.vote_item_btn, "field 'voteBtn'", TextView.class);
        // progressbar is typed as a plain View and is found by the R.id.progressbar id without a
        // type check; the other four must be TextViews.
        holder.progressbar = Utils.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
        holder.count = Utils.findRequiredViewAsType(source, R.id.vote_item_count, "field 'count'", TextView.class);
        holder.voteReply = Utils.findRequiredViewAsType(source, R.id.vote_item_reply, "field 'voteReply'", TextView.class);
    }

    @Override
    public void unbind() {
        VoteViewHolder target = this.target;
        // Throws on a repeated unbind, since the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.name = null;
        target.voteBtn = null;
        target.progressbar = null;
        target.count = null;
        target.voteReply = null;
    }
}
