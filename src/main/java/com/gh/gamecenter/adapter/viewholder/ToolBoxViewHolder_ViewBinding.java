package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ghyx.game.R;

public class ToolBoxViewHolder_ViewBinding implements Unbinder {

    /**
     * The thumbnail must be a SimpleDraweeView; the title and description must be TextViews.
     */
    public ToolBoxViewHolder_ViewBinding(ToolBoxViewHolder holder, View source) {
        holder.mGameThumb = c.d(source, R.id.toolbox_item_game_thumb, "field 'mGameThumb'", SimpleDraweeView.class);
        holder.mTitle = c.d(source, R.id.toolbox_item_title, "field 'mTitle'", TextView.class);
        holder.mDes = c.d(source, R.id.toolbox_item_des, "field 'mDes'", TextView.class);
    }
}
