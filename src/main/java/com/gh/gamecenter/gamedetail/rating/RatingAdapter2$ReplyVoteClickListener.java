package com.gh.gamecenter.gamedetail.rating;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;

import com.gh.common.util.CommonUtilsKt;
import com.gh.gamecenter.databinding.RatingReplyItemBinding;
import com.gh.gamecenter.entity.RatingReplyEntity;

import kotlin.Unit;
import kotlin.t.c.Function0;
import kotlin.t.d.BooleanRef;
import kotlin.t.d.Intrinsics;
import kotlin.t.d.Lambda;

/**
 * Toggles the like on a reply. Clicks are debounced and require login, and the like view's checked
 * state chooses between liking and cancelling.
 */
final class RatingAdapter2$ReplyVoteClickListener implements View.OnClickListener {
    final RatingReplyItemBinding $binding;
    final RatingReplyEntity $entity;
    final RatingAdapter2 adapter;

        final class VoteClickAction extends Lambda implements Function0 {

            final class VoteLoginAction extends Lambda implements Function0 {

                final class VoteUpAction extends Lambda implements Function0 {
                    VoteUpAction() {
                        super(0);
                    }

                    public final void doInvoke() {
                        CheckedTextView checkedTextView = $binding.likeCheckView;
                        Intrinsics.e(checkedTextView, "vote");
                        // Shows the entity's count unchanged. Unlike the comment listener, this
                        // callback never writes the vote count or voted flag itself.
                        checkedTextView.setText(String.valueOf($entity.getVote()));
                        CheckedTextView checkedTextView2 = $binding.likeCheckView;
                        Intrinsics.e(checkedTextView2, "vote");
                        checkedTextView2.setChecked(true);
                    }

                    @Override
                    public Object invoke() {
                        doInvoke();
                        return Unit.INSTANCE;
                    }
                }

                final class VoteCancelAction extends Lambda implements Function0 {
                    VoteCancelAction() {
                        super(0);
                    }

                    public final void doInvoke() {
                        CheckedTextView checkedTextView = $binding.likeCheckView;
                        Intrinsics.e(checkedTextView, "vote");
                        // Zero shows as an empty label instead of "0".
                        checkedTextView.setText($entity.getVote() == 0 ? "" : String.valueOf($entity.getVote()));
                        CheckedTextView checkedTextView2 = $binding.likeCheckView;
                        Intrinsics.e(checkedTextView2, "vote");
                        checkedTextView2.setChecked(false);
                    }

                    @Override
                    public Object invoke() {
                        doInvoke();
                        return Unit.INSTANCE;
                    }
                }

                VoteLoginAction() {
                    super(0);
                }

                public final void doInvoke() {
                    CheckedTextView checkedTextView = $binding.likeCheckView;
                    Intrinsics.e(checkedTextView, "vote");
                    // Unchecked likes through the defaulted call; checked cancels through
                    // voteReply with false passed explicitly.
                    if (!checkedTextView.isChecked()) {
                        ToolbarViewModel2 viewModel = adapter.getViewModel();
                        // Mask 2: the boolean argument takes its default value
                        ToolbarViewModel2.voteReply$default(viewModel, $entity.getId(), false, new VoteUpAction(), 2, null);
                        return;
                    }
                    ToolbarViewModel2 viewModel2 = adapter.getViewModel();
                    viewModel2.voteReply($entity.getId(), false, new VoteCancelAction());
                }

                @Override
                public Object invoke() {
                    doInvoke();
                    return Unit.INSTANCE;
                }
            }

            VoteClickAction() {
                super(0);
            }

            public final void doInvoke() {
                Context mContext = adapter.mContext;
                Intrinsics.e(mContext, "mContext");
                // Voting requires login; the entrance string is fixed for this screen.
                CommonUtilsKt.runIfLogin(mContext, "游戏详情-评分-评论详情-点赞评论", new VoteLoginAction());
            }

            @Override
            public Object invoke() {
                doInvoke();
                return Unit.INSTANCE;
            }
        }

        RatingAdapter2$ReplyVoteClickListener(RatingReplyItemBinding ratingReplyItemBinding, RatingAdapter2 ratingAdapter2, RatingReplyEntity ratingReplyEntity, BooleanRef booleanRef) {
            this.$binding = ratingReplyItemBinding;
            this.adapter = ratingAdapter2;
            this.$entity = ratingReplyEntity;
        }

        @Override
        public final void onClick(View view) {
            CheckedTextView checkedTextView = $binding.likeCheckView;
            Intrinsics.e(checkedTextView, "vote");
            // Clicks within 1000 ms of the last one for this view id are ignored, which stops a
            // double tap from sending two requests.
            CommonUtilsKt.runIfNotDebounced(checkedTextView.getId(), 1000L, new VoteClickAction());
        }
}
