/*
 * Holds a DownloadDialogSectionItemBinding and exposes it through getBinding(). There is no bind
 * method, so the caller fills the views.
 */
package com.gh.download.apk;

import com.gh.base.BaseViewHolder;
import com.gh.gamecenter.databinding.DownloadDialogSectionItemBinding;

public final class ExtraViewHolder extends BaseViewHolder<Object> {
    private final DownloadDialogSectionItemBinding binding;

    public final DownloadDialogSectionItemBinding getBinding() {
        return this.binding;
    }

    public ExtraViewHolder(DownloadDialogSectionItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
