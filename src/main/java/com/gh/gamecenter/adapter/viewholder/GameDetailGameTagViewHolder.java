/*
 * Holds the game tag RecyclerView of a detail page item, bound by ButterKnife from
 * gamedetail_gametag_rv.
 */
package com.gh.gamecenter.adapter.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gh.base.BaseRecyclerViewHolder;
import com.ghyx.game.R;

public class GameDetailGameTagViewHolder extends BaseRecyclerViewHolder {

    @BindView(R.id.gamedetail_gametag_rv)
    public RecyclerView gametagRv;

    protected GameDetailGameTagViewHolder() {
        super(null);
    }
}
