/*
 * Wraps the data binding for a community-article collection item, uses its root as the holder's
 * item view, and lets binders reach child views through the binding.
 */
package com.gh.gamecenter.collection;

import com.gh.base.BaseViewHolder;
import com.gh.gamecenter.databinding.CollectionComunityArticleItemBinding;

public final class BindingViewHolder extends BaseViewHolder<Object> {

    private final CollectionComunityArticleItemBinding binding;

    public BindingViewHolder(CollectionComunityArticleItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final CollectionComunityArticleItemBinding getBinding() {
        return binding;
    }
}
