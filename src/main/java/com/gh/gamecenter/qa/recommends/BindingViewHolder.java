package com.gh.gamecenter.qa.recommends;

import com.gh.base.BaseViewHolder;
import com.gh.gamecenter.databinding.AskRecommendItemConcernBinding;

/**
 * Holds the binding for a concern item row so the adapter can reach its views without looking them
 * up.
 */
public final class BindingViewHolder extends BaseViewHolder<Object> {
    private final AskRecommendItemConcernBinding binding;

    public final AskRecommendItemConcernBinding getBinding() {
        return this.binding;
    }

    public BindingViewHolder(AskRecommendItemConcernBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
