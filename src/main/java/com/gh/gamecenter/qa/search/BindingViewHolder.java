/*
 * Wraps the data-binding object for a question result row and also exposes three of its views,
 * found by id in the binding's root, for direct access. findViewById returns null if an id is
 * absent from the layout, so these fields are only set when the layout holds them.
 */
package com.gh.gamecenter.qa.search;

import android.widget.ImageView;
import android.widget.TextView;

import com.gh.base.BaseViewHolder;
import com.gh.gamecenter.databinding.AskSearchQuestionItemBinding;
import com.ghyx.game.R;

public final class BindingViewHolder extends BaseViewHolder<Object> {

    private final AskSearchQuestionItemBinding binding;
    public final ImageView questionHintIcon;
    public final TextView questionsTitle;
    public final TextView questionsAnswerCount;

    public BindingViewHolder(AskSearchQuestionItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        questionHintIcon = binding.getRoot().findViewById(R.id.question_hint_icon);
        questionsTitle = binding.getRoot().findViewById(R.id.questions_title);
        questionsAnswerCount = binding.getRoot().findViewById(R.id.questions_answer_count);
    }

    public final AskSearchQuestionItemBinding getBinding() {
        return binding;
    }
}
