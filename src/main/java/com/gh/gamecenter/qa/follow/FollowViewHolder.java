/*
 * Binds one follow-history entry into the inherited community vote row, choosing the row's
 * behaviour by entry type. Entries whose type starts with "question" show the answer-count entry,
 * and their vote area becomes an invite button that opens the invite screen. Every other entry is
 * converted to an answer and bound through the inherited comment-and-vote binding.
 */
package com.gh.gamecenter.qa.follow;

import android.view.View;

import com.ghyx.game.R;
import com.gh.common.util.CommonUtilsKt;
import com.gh.gamecenter.databinding.CommunityFollowItemBinding;
import com.gh.gamecenter.entity.PersonalHistoryEntity;
import com.gh.gamecenter.qa.answer.CommunityVoteViewHolder;
import com.gh.gamecenter.qa.entity.QuestionsDetailEntity;
import com.gh.gamecenter.qa.questions.QuestionViewHolder;
import com.gh.gamecenter.qa.questions.invite.QuestionsInviteActivity;

import kotlin.text.StringsKt;

public final class FollowViewHolder extends CommunityVoteViewHolder {

    private final CommunityFollowItemBinding binding;

    public FollowViewHolder(CommunityFollowItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final void bind(final PersonalHistoryEntity entity, final String entrance) {
        // Set before either branch, so the comment area is clickable for both kinds of entry.
        getCommentCountContainer().setClickable(true);
        // The prefix match is case-sensitive because the last argument disables ignoring case:
        // "questions" takes this branch, while "Question" does not.
        if (StringsKt.startsWith(entity.getType(), "question", false)) {
            QuestionViewHolder.companion.setupAnswerEntry(entity.transformQuestionEntity(), getCommentCountContainer(), getCommentCount(), entrance);
            getVoteIcon().setImageResource(R.drawable.community_invite_follow);
            getVoteCount().setTextColor(CommonUtilsKt.getAppColor(R.color.text_999999));
            getVoteCount().setText("邀请回答");
            // The listener captures this bind's entity and entrance. Because it is set again on
            // each question bind, a reused row opens the entry it currently shows.
            getVoteCountContainer().setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View it) {
                    // Only id, title, description and images are carried over; the remaining
                    // fields take their defaults.
                    QuestionsDetailEntity questionsDetailEntity = new QuestionsDetailEntity();
                    questionsDetailEntity.setId(entity.getId());
                    questionsDetailEntity.setTitle(entity.getTitle());
                    questionsDetailEntity.setDescription(entity.getDescription());
                    questionsDetailEntity.setImages(entity.getImages());
                    it.getContext().startActivity(QuestionsInviteActivity.createIntent(it.getContext(), questionsDetailEntity, entrance));
                }
            });
        } else {
            bindCommendAndVote(entity.transformAnswerEntity(), entrance, null, null);
        }

    }

    public final CommunityFollowItemBinding getBinding() {
        return binding;
    }
}
