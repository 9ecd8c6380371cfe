/*
 * Wraps a GamedetailItemAnswerBinding, giving its root view to BaseViewHolder and handing the
 * binding out through getBinding.
 */
package com.gh.gamecenter.gamedetail.fuli.answer;

import com.gh.base.BaseViewHolder;
import com.gh.gamecenter.databinding.GamedetailItemAnswerBinding;

public final class GameDetailAnswerViewHolder extends BaseViewHolder<Object> {
    private final GamedetailItemAnswerBinding binding;

    public final GamedetailItemAnswerBinding getBinding() {
        return binding;
    }

    public GameDetailAnswerViewHolder(GamedetailItemAnswerBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
