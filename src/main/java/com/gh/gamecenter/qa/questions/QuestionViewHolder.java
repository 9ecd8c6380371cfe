/*
 * Binds one community question row: the title, the answer-count entry set up by the Companion, and
 * the question time formatted by TimeUtils2 into endDesc. The Companion's setup is static-style,
 * so other holders can reuse it on their own views.
 */
package com.gh.gamecenter.qa.questions;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gh.base.BaseViewHolder;
import com.gh.common.util.FormatUtils;
import com.gh.common.util.TimeUtils2;
import com.gh.common.view.DrawableView;
import com.gh.gamecenter.databinding.CommunityQuestionItemBinding;
import com.gh.gamecenter.qa.entity.Questions;
import com.ghyx.game.R;

public final class QuestionViewHolder extends BaseViewHolder<Object> {
    public static final Companion companion = new Companion();
    private final CommunityQuestionItemBinding binding;

    public QuestionViewHolder(CommunityQuestionItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @SuppressLint("ClickableViewAccessibility")
    private final void bindTitle(Questions questions, String entrance, String path) {
        TextView titleView = binding.title;
        titleView.setText(questions.getTitle());

        Companion companion = QuestionViewHolder.companion;
        FrameLayout answerCountContainer = binding.answerCountContainer;
        TextView answerCountTv = binding.answerCount;
        companion.setupAnswerEntry(questions, answerCountContainer, answerCountTv, entrance);
    }

    public final void bindItem(Questions questions, String entrance, String path) {
        bindTitle(questions, entrance, path);

        TextView endDescView = binding.endDesc;
        endDescView.setText(TimeUtils2.formatTime(questions.getTime()));
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Shows the answer count. The container only opens the answer editor when the
         * question has no answers yet and the current user has not answered it.
         */
        public final void setupAnswerEntry(Questions questions, View answerCountContainer, TextView answerCountTv, String entrance) {
            // The label shows the formatted count when answers exist, for example 12 answers shows
            // the count icon with the formatted 12; zero answers shows the answer icon with the
            // answer prompt text.
            if (questions.getAnswerCount() > 0) {
                DrawableView.setTextDrawable(answerCountTv, R.drawable.community_question_answer_count, FormatUtils.formatCountWan(questions.getAnswerCount()));
            } else {
                DrawableView.setTextDrawable(answerCountTv, R.drawable.community_answer_count, "回答");
            }

            // The holder is reused for other questions, so the answered branch must clear the
            // touch highlight and clickability set by an earlier bind of an unanswered question.
            if (questions.getAnswerCount() > 0 ||
                    !TextUtils.isEmpty(questions.getMe().getMyAnswerId())) {
                answerCountContainer.setClickable(false);
                answerCountContainer.setOnTouchListener(null);
            } else {
                // BackgroundTouchListener returns false, so the touch still reaches the click
                // listener after the highlight is applied.
                answerCountContainer.setOnTouchListener(new BackgroundTouchListener(answerCountContainer));
                answerCountContainer.setOnClickListener(new AnswerClickListener(entrance, questions));
                answerCountContainer.setClickable(true);
            }
        }
    }
}
