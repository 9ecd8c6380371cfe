package com.gh.gamecenter.gamedetail.rating;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;

import com.gh.common.util.CommonUtilsKt;
import com.gh.gamecenter.databinding.RatingCommentItemBinding2;
import com.gh.gamecenter.entity.RatingComment;

import kotlin.Unit;
import kotlin.t.c.Function0;
import kotlin.t.d.Intrinsics;
import kotlin.t.d.Lambda;

/**
 * Toggles the like on a rating comment. Clicks are debounced and require login, and the vote
 * view's checked state decides whether the click likes or cancels.
 */
final class RatingAdapter2$CommentVoteClickListener implements View.OnClickListener {
    final RatingCommentItemBinding2 $binding;
    final RatingAdapter2 adapter;
    final RatingComment $comment;

        final class VoteClickAction extends Lambda implements Function0 {

            final class VoteLoginAction extends Lambda implements Function0 {

                final class VoteUpAction extends Lambda implements Function0 {
                    VoteUpAction() {
                        super(0);
                    }

                    public final void doInvoke() {
                        CheckedTextView checkedTextView = $binding.checkedTextView;
                        Intrinsics.e(checkedTextView, "vote");
                        // The label is built from the old count before setVote runs. Swapping
                        // these lines would show two above the old count, e.g. 4 would become "6".
                        checkedTextView.setText(String.valueOf($comment.getVote() + 1));
                        $comment.setVote($comment.getVote() + 1);
                        $comment.getMe().setVoted(true);
                        CheckedTextView checkedTextView2 = $binding.checkedTextView;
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
                        int vote = $comment.getVote() - 1;
                        CheckedTextView checkedTextView = $binding.checkedTextView;
                        Intrinsics.e(checkedTextView, "vote");
                        // Zero shows as an empty label rather than "0", so cancelling the only
                        // like (1 → 0) clears the text.
                        checkedTextView.setText(vote == 0 ? "" : String.valueOf(vote));
                        $comment.setVote(vote);
                        $comment.getMe().setVoted(false);
                        CheckedTextView checkedTextView2 = $binding.checkedTextView;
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
                    CheckedTextView checkedTextView = $binding.checkedTextView;
                    Intrinsics.e(checkedTextView, "vote");
                    // Unchecked means not yet liked, so the click likes; checked means it cancels.
                    // The label and model change only inside the callbacks handed to the view
                    // model.
                    if (!checkedTextView.isChecked()) {
                        ToolbarViewModel2 viewModel = adapter.getViewModel();
                        viewModel.likeComment(new VoteUpAction());
                        return;
                    }
                    ToolbarViewModel2 viewModel2 = adapter.getViewModel();
                    viewModel2.cancelLike(new VoteCancelAction());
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
                // The like flow runs only for a logged-in user, with the adapter's entrance passed
                // along.
                CommonUtilsKt.runIfLogin(mContext, adapter.getEntrance(), new VoteLoginAction());
            }

            @Override
            public Object invoke() {
                doInvoke();
                return Unit.INSTANCE;
            }
        }

        RatingAdapter2$CommentVoteClickListener(RatingCommentItemBinding2 ratingCommentItemBinding2, RatingAdapter2 ratingAdapter2, RatingComment ratingComment) {
            this.$binding = ratingCommentItemBinding2;
            this.adapter = ratingAdapter2;
            this.$comment = ratingComment;
        }

        @Override
        public final void onClick(View view) {
            CheckedTextView checkedTextView = $binding.checkedTextView;
            Intrinsics.e(checkedTextView, "vote");
            // The debounce is keyed on the view id, not on the comment, so a repeat click within
            // 1000 ms is ignored.
            CommonUtilsKt.runIfNotDebounced(checkedTextView.getId(), 1000L, new VoteClickAction());
        }
}
