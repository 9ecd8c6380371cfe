/*
 * Wraps the binding of one help question row so HelpListAdapter can reach its divider and content
 * views while binding.
 */
package com.gh.gamecenter.help;

import com.gh.base.BaseViewHolder;
import com.gh.gamecenter.databinding.HelpItemBinding;

public final class HelpItemViewHolder extends BaseViewHolder<Object> {
    private final HelpItemBinding binding;

    public HelpItemViewHolder(HelpItemBinding helpItemBinding) {
        super(helpItemBinding.getRoot());
        this.binding = helpItemBinding;
    }

    public final HelpItemBinding getBinding() {
        return this.binding;
    }
}
