/*
 * Row holder for a SearchGameFooterBinding: the binding's root becomes the holder's view, and
 * getBinding hands back that same binding for callers to fill.
 */
package com.gh.gamecenter.adapter.viewholder;

import com.gh.base.BaseViewHolder;
import com.gh.gamecenter.databinding.SearchGameFooterBinding;

public final class ItemBindingViewHolder extends BaseViewHolder<Object> {

    private final SearchGameFooterBinding binding;

    public ItemBindingViewHolder(SearchGameFooterBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final SearchGameFooterBinding getBinding() {
        return this.binding;
    }

}
