package com.gh.gamecenter.search;

import com.gh.base.BaseViewHolder;
import com.gh.gamecenter.databinding.SearchHotItemBinding;

/**
 * A view holder that keeps the data binding so callers can fill the item without another view
 * lookup.
 */
public final class SearchResultViewHolder extends BaseViewHolder<Object> {
    private final SearchHotItemBinding binding;

    public SearchResultViewHolder(SearchHotItemBinding binding) {
        // The binding's root view becomes the holder's item view.
        super(binding.J());

        this.binding = binding;
    }

    public final SearchHotItemBinding getBinding() {
        return binding;
    }
}
