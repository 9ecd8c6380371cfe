/*
 * Holds the data binding for one history row so the adapter can set the row's entity and time
 * text, and uses the binding's root as the row view.
 */
package com.gh.gamecenter.qa.questions.edit.manager;

import com.gh.base.BaseViewHolder;
import com.gh.gamecenter.databinding.QuestionHistoryItemBinding;

public final class QuestionHistoryViewHolder extends BaseViewHolder<Object> {
    private final QuestionHistoryItemBinding binding;

    public QuestionHistoryViewHolder(QuestionHistoryItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final QuestionHistoryItemBinding getBinding() {
        return this.binding;
    }
}
