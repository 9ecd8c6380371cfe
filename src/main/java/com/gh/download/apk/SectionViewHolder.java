package com.gh.download.apk;

import com.gh.base.BaseViewHolder;
import com.gh.gamecenter.databinding.DownloadLinkItemBinding;

/**
 * Holds a DownloadLinkItemBinding; the caller binds it through getBinding().
 */
public final class SectionViewHolder extends BaseViewHolder<Object> {
    private final DownloadLinkItemBinding binding;

    public final DownloadLinkItemBinding getBinding() {
        return this.binding;
    }

    public SectionViewHolder(DownloadLinkItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
