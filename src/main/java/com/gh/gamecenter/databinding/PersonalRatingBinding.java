/*
 * Shows one of the user's game ratings: the game name, the game's score (or a fallback text when
 * it has none), the user's star count, a reply count, and a like toggle with its vote count.
 * setRating stores a MyRating and requests a rebind. executeBindings clears the flags under the
 * lock and reads the rating, its game and its MeEntity with null-safe defaults. It then adds
 * branch bits to its local copy of the flags to record each >0 test, so count strings are
 * formatted only for positive counts.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gh.common.binding.BindingAdapters;
import com.gh.common.util.FormatUtils;
import com.gh.common.view.ExpandTextView;
import com.gh.common.view.GameIconView;
import com.gh.common.view.materialratingbar.MaterialRatingBar;
import com.gh.gamecenter.entity.MeEntity;
import com.gh.gamecenter.entity.PersonalHistoryEntity;
import com.gh.gamecenter.personalhome.rating.MyRating;
import com.ghyx.game.R;

public class PersonalRatingBinding extends ItemMyGameRatingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views have ids but no expressions and fill slots 6–13 of the 14 passed to mapBindings.
     * Slot 0 is the container and slots 1–5 are the bound views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.game_info, 6);
        sViewsWithIds.put(R.id.gameIconRl, 7);
        sViewsWithIds.put(R.id.game_icon, 8);
        sViewsWithIds.put(R.id.label_list, 9);
        sViewsWithIds.put(R.id.gameScoreRl, 10);
        sViewsWithIds.put(R.id.comment_info, 11);
        sViewsWithIds.put(R.id.tv_rating, 12);
        sViewsWithIds.put(R.id.tv_comment, 13);
    }
    /**
     * Bit 0x1 marks setRating and 0x2 marks invalidateAll. The higher bits are set only in
     * executeBindings' local copy and are never stored here.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final TextView scoreText;
    @NonNull
    private final MaterialRatingBar ratingBar;

    public PersonalRatingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MyRating rating = this.mRating;
        // Either stored bit triggers a full recompute.
        long ratingDirtyFlags = dirtyFlags & 0x3L;
        // ratingVote gets its default here because it is read after the if/else, where
        // formatCountWan may use it.
        int ratingVote = 0;
        int ratingReply;
        boolean ratingReplyGt0;
        boolean ratingVoteGt0;
        int ratingStar;
        int scoreTextSize;
        boolean gameStarGt0;
        boolean meVoted;
        String gameName;
        float gameStar;
        if (ratingDirtyFlags != 0L) {
            MeEntity ratingMe;
            PersonalHistoryEntity.Game ratingGame;
            // A null rating gives zero stars, replies and votes and no game, which leads to the
            // no-score fallback below.
            if (rating != null) {
                ratingMe = rating.getMe();
                ratingGame = rating.getGame();
                ratingReply = rating.getReply();
                ratingVote = rating.getVote();
                ratingStar = rating.getStar();
            } else {
                ratingMe = null;
                ratingGame = null;
                ratingStar = 0;
                ratingReply = 0;
                ratingVote = 0;
            }
            // A missing MeEntity counts as not voted, so the like toggle ends up unchecked.
            meVoted = ratingMe != null ? ratingMe.isVoted() : false;
            if (ratingGame != null) {
                gameStar = ratingGame.getStar();
                gameName = ratingGame.getName();
            } else {
                gameName = null;
                gameStar = 0.0F;
            }
            ratingReplyGt0 = ratingReply > 0;
            ratingVoteGt0 = ratingVote > 0;
            if (ratingDirtyFlags != 0L) {
                // 0x200 means the reply count is above zero and 0x100 means it is not. The reply
                // string below is formatted only under 0x200.
                if (ratingReplyGt0) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                // Likewise, 0x8 marks a positive vote count and 0x4 a zero or negative one.
                if (ratingVoteGt0) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            gameStarGt0 = gameStar > 0.0F;
            if ((dirtyFlags & 0x3L) != 0L) {
                // 0x20 marks a positive game score, which is what allows gameStarString to be
                // built from the float.
                if (gameStarGt0) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
            }
            // For example, a game score of 8.5 gives size 18, while 0 gives size 8 for the
            // fallback text.
            scoreTextSize = gameStarGt0 ? 18 : 8;
        } else {
            gameName = null;
            gameStar = 0.0F;
            gameStarGt0 = false;
            ratingStar = 0;
            ratingReply = 0;
            ratingReplyGt0 = false;
            ratingVoteGt0 = false;
            meVoted = false;
            scoreTextSize = 0;
        }
        // Counts are formatted only on the positive side. A vote count of 0 leaves ratingVoteCount
        // null, and voteText then becomes "" rather than a formatted zero.
        String ratingVoteCount = (dirtyFlags & 0x8L) != 0L ? FormatUtils.formatCountWan(ratingVote) : null;
        String ratingReplyCount = (dirtyFlags & 0x200L) != 0L ? FormatUtils.formatCountWan(ratingReply) : null;
        // Concatenation renders the float, so a score of 8.5F becomes "8.5".
        String gameStarString = (dirtyFlags & 0x20L) != 0L ? "" + gameStar : null;
        long bindDirtyFlags = dirtyFlags & 0x3L;
        String replyText;
        String voteText;
        if (bindDirtyFlags != 0L) {
            voteText = ratingVoteGt0 ? ratingVoteCount : "";
            // shown instead of the score when the game has no rating yet
            if (!gameStarGt0) {
                gameStarString = "\u8bc4\u5206\u8fc7\u5c11";
            }
            replyText = ratingReplyGt0 ? ratingReplyCount : "";
        } else {
            gameStarString = null;
            replyText = null;
            voteText = null;
        }
        if (bindDirtyFlags != 0L) {
            TextViewBindingAdapter.setText(this.replyCountTv, replyText);
            TextViewBindingAdapter.setText(this.gameNameTv, gameName);
            BindingAdapters.setTextSize(this.scoreText, scoreTextSize);
            TextViewBindingAdapter.setText(this.scoreText, gameStarString);
            // The user's own star count goes to the rating bar, separate from the game's score
            // shown in scoreText.
            RatingBarBindingAdapter.setRating(this.ratingBar, ratingStar);
            // Checked state and label are set together, so the toggle and its vote text stay in
            // step.
            this.likeCheck.setChecked(meVoted);
            TextViewBindingAdapter.setText(this.likeCheck, voteText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns 0x2 and discards any pending 0x1. executeBindings treats both bits
                // the same way, so nothing is lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setRating(@Nullable MyRating rating) {
        // The rating is stored before the bit is set, so the next pass reads the new rating.
        this.mRating = rating;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    private PersonalRatingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 means nothing is observed, so onFieldChange returns false.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (ConstraintLayout) bindings[11]
            , (GameIconView) bindings[8]
            , (RelativeLayout) bindings[7]
            , (ConstraintLayout) bindings[6]
            , (TextView) bindings[1]
            , (RelativeLayout) bindings[10]
            , (LinearLayout) bindings[9]
            , (ExpandTextView) bindings[13]
            , (TextView) bindings[12]
            , (CheckedTextView) bindings[5]
            );
        this.replyCountTv.setTag(null);
        this.gameNameTv.setTag(null);
        // container, scoreText and ratingBar are kept in this class's own fields because the
        // parent constructor does not take them.
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.scoreText = (TextView) bindings[2];
        this.scoreText.setTag(null);
        this.ratingBar = (MaterialRatingBar) bindings[3];
        this.ratingBar.setTag(null);
        this.likeCheck.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
