/*
 * Holds a LocalVideoItemBinding for one list row: its root view is passed to BaseViewHolder, and
 * the binding is exposed so an adapter can fill the row's views.
 */
package com.gh.gamecenter.qa.editor;

import com.gh.base.BaseViewHolder;
import com.gh.gamecenter.databinding.LocalVideoItemBinding;

public final class MediaViewHolder extends BaseViewHolder<Object>
{
    private final LocalVideoItemBinding binding;

    public MediaViewHolder(final LocalVideoItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final LocalVideoItemBinding getBinding() {
        return this.binding;
    }
}
