/*
 * Row holder for a PersonalHomeRatingBinding: the binding's root becomes the holder's view, and
 * getBinding hands back that same binding for callers to fill.
 */
package com.gh.gamecenter.adapter.viewholder;

import com.gh.base.BaseViewHolder;
import com.gh.gamecenter.databinding.PersonalHomeRatingBinding;

public final class ListBindingViewHolder extends BaseViewHolder<Object> {

    private final PersonalHomeRatingBinding binding;

    public ListBindingViewHolder(PersonalHomeRatingBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final PersonalHomeRatingBinding getBinding() {
        return this.binding;
    }

}
