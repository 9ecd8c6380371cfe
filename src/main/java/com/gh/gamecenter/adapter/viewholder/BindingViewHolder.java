/*
 * Wraps a game-column collection item binding in a view holder: the binding's root view goes to
 * the base holder, and getBinding returns that same binding.
 */
package com.gh.gamecenter.adapter.viewholder;

import com.gh.base.BaseViewHolder;
import com.gh.gamecenter.databinding.GameColumnCollectionItemBinding;

public final class BindingViewHolder extends BaseViewHolder<Object> {
    private final GameColumnCollectionItemBinding binding;

    public BindingViewHolder(GameColumnCollectionItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final GameColumnCollectionItemBinding getBinding() {
        return binding;
    }
}
