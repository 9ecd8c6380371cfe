/*
 * Holds the data binding of a category header row in the opened-community list. It passes the root
 * view to the base holder and exposes the binding so callers can fill it in.
 */
package com.gh.gamecenter.qa.select;

import com.gh.base.BaseViewHolder;
import com.gh.gamecenter.databinding.CommunitySelectOpenedHeadItemBinding;

public final class OpenedHeadViewHolder extends BaseViewHolder<Object> {
    private final CommunitySelectOpenedHeadItemBinding binding;

    public OpenedHeadViewHolder(CommunitySelectOpenedHeadItemBinding communitySelectHeadBinding) {
        super(communitySelectHeadBinding.getRoot());
        this.binding = communitySelectHeadBinding;
    }

    public final CommunitySelectOpenedHeadItemBinding getBinding() {
        return this.binding;
    }
}
