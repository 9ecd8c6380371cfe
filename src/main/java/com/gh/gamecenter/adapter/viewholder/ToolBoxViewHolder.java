/*
 * Holds a toolbox item row's thumbnail, title and description views for ToolBoxEntity items; the
 * constructor only hands itemView to the base holder and sets no click listener.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.base.BaseViewHolder;
import com.gh.gamecenter.entity.ToolBoxEntity;
import com.ghyx.game.R;

public class ToolBoxViewHolder extends BaseViewHolder<ToolBoxEntity> {

    @BindView(R.id.toolbox_item_game_thumb)
    public SimpleDraweeView mGameThumb;

    @BindView(R.id.toolbox_item_title)
    public TextView mTitle;

    @BindView(R.id.toolbox_item_des)
    public TextView mDes;

    public ToolBoxViewHolder(View itemView) {
        super(itemView);
    }
}
