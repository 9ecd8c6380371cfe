/*
 * Row holder for one rating item; it keeps the item's data binding so the adapter can reach the
 * row's views.
 */
package com.gh.gamecenter.gamedetail.myrating;

import com.gh.base.BaseViewHolder;
import com.gh.gamecenter.databinding.ItemMyGameRatingBinding;

import kotlin.jvm.internal.Intrinsics;

public final class MyRatingViewHolder extends BaseViewHolder<Object> {

    private ItemMyGameRatingBinding binding;

    public MyRatingViewHolder(ItemMyGameRatingBinding binding) {
        // The binding's root becomes the holder's item view.
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }

    public final ItemMyGameRatingBinding getBinding() {
        return binding;
    }
}
