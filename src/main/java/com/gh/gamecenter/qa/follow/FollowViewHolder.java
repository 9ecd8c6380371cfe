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

import kotlin.a0.i_2;

public final class FollowViewHolder extends CommunityVoteViewHolder {

    private final CommunityFollowItemBinding binding;

    public FollowViewHolder(CommunityFollowItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Question items reuse the vote slot as an "invite to answer" button; every other type is
     * bound as an answer.
     */
    public final void bind(final PersonalHistoryEntity entity, final String entrance) {
        getCommentCountContainer().setClickable(true);
        // Type is compared as a string with the default case handling, so only an exact "question"
        // takes the invite branch.
        if (i_2.p(entity.getType(), "question", false, 2, null)) {
            QuestionViewHolder.companion.bindCommentCount(entity.transformQuestionEntity(), getCommentCountContainer(), getCommentCount(), entrance);
            getVoteIcon().setImageResource(R.drawable.community_invite_follow);
            getVoteCount().setTextColor(CommonUtilsKt.getAppColor(R.color.text_999999));
            getVoteCount().setText("邀请回答");
            getVoteCountContainer().setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View it) {
                    // Only id, title, description and images are carried over; the bit mask
                    // argument marks the remaining parameters to take their defaults.
                    QuestionsDetailEntity questionsDetailEntity = new QuestionsDetailEntity(entity.getId(), null, entity.getTitle(), entity.getDescription(), null,
                            entity.getImages(), 0, false, null, false, null, null, 0, null, null, null, null, null, null, null, null, null,
                            false, null, null, 33554386, null);
                    // The click listener captures this entity and entrance, so it is replaced on
                    // every bind.
                    it.getContext().startActivity(QuestionsInviteActivity.createIntent(it.getContext(), questionsDetailEntity, entrance));
                }
            });
        } else {
            bindAnswerItem(entity.transformAnswerEntity(), entrance, null, null);
        }

    }

    public final CommunityFollowItemBinding getBinding() {
        return binding;
    }
}
