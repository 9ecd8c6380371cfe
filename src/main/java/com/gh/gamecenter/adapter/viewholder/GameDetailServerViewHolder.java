/*
 * Holds the server item binding used in game detail lists, giving the binding's root view and the
 * click listener to the base holder and exposing the binding so callers can fill its views.
 */
package com.gh.gamecenter.adapter.viewholder;

import com.gh.base.BaseRecyclerViewHolder;
import com.gh.base.OnListClickListener;
import com.gh.gamecenter.databinding.GamedetailItemServerBinding;
import com.gh.gamecenter.entity.GameDetailEntity;

public class GameDetailServerViewHolder extends BaseRecyclerViewHolder<GameDetailEntity> {

    public GamedetailItemServerBinding mBinding;

    public GameDetailServerViewHolder(GamedetailItemServerBinding binding, OnListClickListener productDetailActivity) {
        super(binding.getRoot(), productDetailActivity);
        this.mBinding = binding;
    }
}
