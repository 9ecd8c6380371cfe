package com.gh.gamecenter.qa.select;

import com.gh.base.BaseViewHolder;
import com.gh.gamecenter.databinding.CommunitySelectHeadBinding;

/**
 * Holder for a group header. It keeps the binding so the adapter can reach the header's views.
 */
public final class OpenedHeadViewHolder extends BaseViewHolder<Object> {
    private final CommunitySelectHeadBinding binding;

    public OpenedHeadViewHolder(CommunitySelectHeadBinding communitySelectHeadBinding) {
        super(communitySelectHeadBinding.J());
        this.binding = communitySelectHeadBinding;
    }

    public final CommunitySelectHeadBinding getBinding() {
        return this.binding;
    }
}
