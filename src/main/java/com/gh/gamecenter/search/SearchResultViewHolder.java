/*
 * Holds a search hot-item data binding, passes its root view to the base holder, and exposes the
 * binding so callers can fill it.
 */
package com.gh.gamecenter.search;

import com.gh.base.BaseViewHolder;
import com.gh.gamecenter.databinding.SearchDefaultHotItemBinding;

public final class SearchResultViewHolder extends BaseViewHolder<Object> {
    private final SearchDefaultHotItemBinding binding;

    public SearchResultViewHolder(SearchDefaultHotItemBinding binding) {
        super(binding.getRoot());

        this.binding = binding;
    }

    /**
     * Returns the binding passed to the constructor, so callers reach its views through it.
     */
    public final SearchDefaultHotItemBinding getBinding() {
        return binding;
    }
}
