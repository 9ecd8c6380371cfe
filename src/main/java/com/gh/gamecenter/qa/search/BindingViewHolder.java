package com.gh.gamecenter.qa.search;

import com.gh.base.BaseViewHolder;
import com.gh.gamecenter.databinding.AskSearchItemBinding;

/**
 * Holder for rows that use data binding instead of view binding.
 */
public final class BindingViewHolder extends BaseViewHolder<Object> {

    private final AskSearchItemBinding binding;

    public BindingViewHolder(AskSearchItemBinding binding) {
        super(binding.J());
        this.binding = binding;
    }

    public final AskSearchItemBinding getBinding() {
        return binding;
    }
}
