/*
 * Holds a draft-item binding and exposes it. No binding logic lives here, so callers fill the
 * views through getBinding.
 */
package com.gh.gamecenter.qa.myqa;

import com.gh.base.BaseViewHolder;
import com.gh.gamecenter.databinding.AnswerDraftItemBinding;

public final class MyAskViewHolder extends BaseViewHolder<Object> {
    private final AnswerDraftItemBinding binding;

    public MyAskViewHolder(AnswerDraftItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final AnswerDraftItemBinding getBinding() {
        return binding;
    }
}
