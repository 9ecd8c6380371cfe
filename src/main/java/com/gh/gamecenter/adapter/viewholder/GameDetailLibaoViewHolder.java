/*
 * Holds the views of a detail page item with a horizontal-id gallery RecyclerView and an "open
 * list" layout, bound by ButterKnife from their ids.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gh.base.BaseRecyclerViewHolder;
import com.ghyx.game.R;

public class GameDetailLibaoViewHolder extends BaseRecyclerViewHolder {

    @BindView(R.id.gamedetail_item_libao_gallery)
    public RecyclerView libaoRv;

    @BindView(R.id.gamedetail_item_open_list)
    public RelativeLayout openList;

    protected GameDetailLibaoViewHolder() {
        super(null);
    }
}
