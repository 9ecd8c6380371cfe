/*
 * Wraps an inflated concern-list-item binding in a view holder: its root view goes to the base
 * holder, and the binding is kept so adapters can reach its child views.
 */
package com.gh.gamecenter.qa.recommends;

import com.gh.base.BaseViewHolder;
import com.gh.gamecenter.databinding.AskRecommendsConcernListItemBinding;

public final class ConcernViewHolder2 extends BaseViewHolder<Object> {
    private final AskRecommendsConcernListItemBinding binding;

    public final AskRecommendsConcernListItemBinding getBinding() {
        return this.binding;
    }

    public ConcernViewHolder2(AskRecommendsConcernListItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
