/*
 * Wraps an inflated concern-item binding in a view holder: its root view goes to the base holder,
 * and the binding is kept so adapters can reach its child views.
 */
package com.gh.gamecenter.qa.recommends;

import com.gh.base.BaseViewHolder;
import com.gh.gamecenter.databinding.AskRecommendsItemConcernBinding;

public final class BindingViewHolder extends BaseViewHolder<Object> {
    private final AskRecommendsItemConcernBinding binding;

    public final AskRecommendsItemConcernBinding getBinding() {
        return this.binding;
    }

    public BindingViewHolder(AskRecommendsItemConcernBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
