/*
 * Holds the data binding of an entity row in the opened-community list. The root view goes to the
 * base holder, and the binding stays reachable so callers can fill in its views.
 */
package com.gh.gamecenter.qa.select;

import com.gh.base.BaseViewHolder;
import com.gh.gamecenter.databinding.CommunitySelectOpenedItemBinding;

public final class OpenedItemViewHolder extends BaseViewHolder<Object> {
    private final CommunitySelectOpenedItemBinding binding;

    public OpenedItemViewHolder(CommunitySelectOpenedItemBinding communitySelectOpenedItemBinding) {
        super(communitySelectOpenedItemBinding.getRoot());
        this.binding = communitySelectOpenedItemBinding;
    }

    public final CommunitySelectOpenedItemBinding getBinding() {
        return this.binding;
    }
}
