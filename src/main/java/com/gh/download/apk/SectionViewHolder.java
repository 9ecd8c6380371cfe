/*
 * Passes the root of a DownloadDialogLinkItemBinding to BaseViewHolder as the item view. The
 * binding stays final for the holder's lifetime.
 */
package com.gh.download.apk;

import com.gh.base.BaseViewHolder;
import com.gh.gamecenter.databinding.DownloadDialogLinkItemBinding;

/**
 * Holds a DownloadDialogLinkItemBinding; the caller binds it through getBinding().
 */
public final class SectionViewHolder extends BaseViewHolder<Object> {
    private final DownloadDialogLinkItemBinding binding;

    public final DownloadDialogLinkItemBinding getBinding() {
        return this.binding;
    }

    /**
     * The binding's root becomes this holder's itemView.
     */
    public SectionViewHolder(DownloadDialogLinkItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
