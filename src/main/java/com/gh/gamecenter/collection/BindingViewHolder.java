package com.gh.gamecenter.collection;

import com.gh.base.BaseViewHolder;
import com.gh.gamecenter.databinding.CollectionArticleItemBinding;

/**
 * Holds the binding for a collection article item so callers can reach its views.
 */
public final class BindingViewHolder extends BaseViewHolder<Object> {

    private final CollectionArticleItemBinding binding;

    public BindingViewHolder(CollectionArticleItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final CollectionArticleItemBinding getBinding() {
        return binding;
    }
}
