/*
 * Row holder for a PrivacyItemBinding: the binding's root becomes the holder's view, and
 * getBinding hands back that same binding for callers to fill.
 */
package com.gh.gamecenter.adapter.viewholder;

import com.gh.base.BaseViewHolder;
import com.gh.gamecenter.databinding.PrivacyItemBinding;

public final class GridBindingViewHolder extends BaseViewHolder<Object> {

    private final PrivacyItemBinding binding;

    public GridBindingViewHolder(PrivacyItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final PrivacyItemBinding getBinding() {
        return this.binding;
    }

}
