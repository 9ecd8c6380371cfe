package com.gh.gamecenter.gamedetail.fuli.answer;

import com.gh.base.BaseViewHolder;
import com.gh.gamecenter.databinding.GameDetailAnswerItemBinding;

/**
 * Holder that only exposes the inflated game-detail answer item binding; it adds no bind logic.
 */
public final class GameDetailAnswerViewHolder extends BaseViewHolder<Object> {
    private final GameDetailAnswerItemBinding binding;

    public final GameDetailAnswerItemBinding getBinding() {
        return binding;
    }

    public GameDetailAnswerViewHolder(GameDetailAnswerItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
