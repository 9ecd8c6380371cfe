/*
 * Holds the views of a detail page intro item: a gallery RecyclerView, the intro text, the expand
 * layout and its icon, and a tag list. The tag list uses the same gamedetail_gametag_rv id as
 * GameDetailGameTagViewHolder.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gh.base.BaseRecyclerViewHolder;
import com.ghyx.game.R;

public class GameDetailIntroViewHolder extends BaseRecyclerViewHolder {

    @BindView(R.id.gamedetail_item_intro_gallery)
    public RecyclerView introGallery;

    @BindView(R.id.gamedetail_item_intro_content)
    public TextView introContent;

    @BindView(R.id.gamedetail_item_intro_expand_rl)
    public RelativeLayout expandRl;

    @BindView(R.id.gamedetail_item_intro_expand_iv)
    public ImageView expandIv;

    @BindView(R.id.gamedetail_gametag_rv)
    public RecyclerView tagRecyclerView;

    protected GameDetailIntroViewHolder() {
        super(null);
    }
}
