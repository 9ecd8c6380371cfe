/*
 * Shows one of the user's game ratings in a list row through data binding, filling the view fields
 * declared in RatingItemBinding2 from the MyRating held in mMyRating. The constructor maps the
 * 14-slot view array into the superclass, clears the layout tags and requests a first bind.
 * executeBindings takes and clears the dirty bits under the lock, derives score, reply, vote, time
 * and play-duration text from the rating and its game, and writes them to the views. Views are
 * updated only when bit 0x1 or 0x2 is present. No observable fields are tracked, so onFieldChange
 * never marks anything dirty.
 */
package com.gh.gamecenter.databinding;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gh.common.util.FormatUtils;
import com.gh.common.view.ExpandTextView;
import com.gh.common.view.GameIconView;
import com.gh.common.view.materialratingbar.MaterialRatingBar;
import com.gh.gamecenter.entity.MeEntity;
import com.gh.gamecenter.entity.PersonalHistoryEntity;
import com.gh.gamecenter.personalhome.rating.MyRating;
import com.ghyx.game.R;

public class MyRatingItemBinding  extends RatingItemBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 8 to 13 are views found by id that receive no bound values but are still handed to the
     * superclass.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.divider, 8);
        sViewsWithIds.put(R.id.game_info, 9);
        sViewsWithIds.put(R.id.game_icon, 10);
        sViewsWithIds.put(R.id.score_icon, 11);
        sViewsWithIds.put(R.id.comment_info, 12);
        sViewsWithIds.put(R.id.tv_comment, 13);
    }
    private final LinearLayout mRoot;
    /**
     * Bits 0x1 and 0x2 trigger a view update. Bits 0x4 to 0x200 are set inside executeBindings to
     * select branches. The starting value -1 is overwritten by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;
    public MyRatingItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills slot 0 with the root LinearLayout and slots 1 to 13 with the child
        // views, before the private constructor casts them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private MyRatingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (ConstraintLayout) bindings[12]
            , (TextView) bindings[5]
            , (View) bindings[8]
            , (GameIconView) bindings[10]
            , (ConstraintLayout) bindings[9]
            , (TextView) bindings[1]
            , (MaterialRatingBar) bindings[3]
            , (TextView) bindings[4]
            , (ImageView) bindings[11]
            , (ExpandTextView) bindings[13]
            , (CheckedTextView) bindings[7]
            );
        // Clearing the tags left by layout processing on the bound views keeps them from being
        // read as binding tags later.
        this.nameTv.setTag(null);
        this.timeTv.setTag(null);
        this.countTv.setTag(null);
        this.ratingTv.setTag(null);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.ratingBar.setTag(null);
        this.contentTv.setTag(null);
        this.likeCheck.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyRating myRating = mMyRating;
        // With a null rating the getters are skipped and every value falls back to 0 or null, but
        // the views are still written because the mask is set.
        long dirtyRating = dirtyFlags & 0x3L;
        int myRatingVote = 0;
        String myRatingFormatTime;
        boolean hasVote;
        boolean hasReply;
        String playedTimeText;
        int scoreColor;
        boolean hasGameStar;
        String gameName;
        boolean voted;
        int myRatingReply;
        int myRatingStar;
        float gameStar;
        if (dirtyRating != 0) {
            PersonalHistoryEntity.Game game;
            MeEntity me;
            if (myRating != null) {
                game = myRating.getGame();
                myRatingStar = myRating.getStar();
                me = myRating.getMe();
                // The rating's time is formatted with the "MM-dd" pattern and shown in countTv.
                myRatingFormatTime = myRating.getFormatTime("MM-dd");
                myRatingVote = myRating.getVote();
                myRatingReply = myRating.getReply();
            } else {
                myRatingFormatTime = null;
                game = null;
                me = null;
                myRatingReply = 0;
                myRatingVote = 0;
                myRatingStar = 0;
            }
            long playedTime;
            if (game != null) {
                gameStar = game.getStar();
                playedTime = game.getPlayedTime();
                gameName = game.getName();
            } else {
                playedTime = 0L;
                gameName = null;
                gameStar = 0f;
            }
            // A missing personal vote state counts as not voted. The vote and reply counts count
            // only when above zero, so zero and negative counts both take the empty-text branch.
            voted = me != null ? me.isVoted() : false;
            hasVote = myRatingVote > 0;
            hasReply = myRatingReply > 0;
            // Higher dirty bits mark which optional values this pass has to compute
            if (dirtyRating != 0) {
                if (hasVote) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasReply) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            // Example: a game star of 4.5f sets bits 0x8 and 0x200, so scoreText becomes "4.5" in
            // #1383EB. A star of 0f sets 0x4 and 0x100, and the score turns into the fixed
            // too-few-ratings label in #2496FF.
            hasGameStar = gameStar > 0f;
            String playedTimeDuration = FormatUtils.formatDuration(playedTime);
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasGameStar) {
                    dirtyFlags |= 0x8L | 0x200L;
                } else {
                    dirtyFlags |= 0x4L | 0x100L;
                }
            }
            String scoreColorString = hasGameStar ? "#1383EB" : "#2496FF";
            // The fixed Chinese label is prefixed to whatever formatDuration returns for the
            // game's played time, including 0 when no game is present.
            playedTimeText = "游戏时长: " + playedTimeDuration;
            scoreColor = Color.parseColor(scoreColorString);
        } else {
            playedTimeText = null;
            myRatingFormatTime = null;
            gameName = null;
            gameStar = 0f;
            myRatingReply = 0;
            hasGameStar = false;
            scoreColor = 0;
            myRatingStar = 0;
            hasVote = false;
            hasReply = false;
            voted = false;
        }
        // Counts and the score string are formatted only when their branch bit was set in this
        // pass, which avoids formatting values that will be replaced by empty text or the fallback
        // label.
        String voteText = (0x20L & dirtyFlags) != 0 ? FormatUtils.formatCountWan(myRatingVote) : null;
        String replyText = (0x80L & dirtyFlags) != 0 ? FormatUtils.formatCountWan(myRatingReply) : null;
        String scoreText = (0x200L & dirtyFlags) != 0 ? "" + gameStar : null;
        long dirtyViews = dirtyFlags & 0x3L;
        String likeText;
        if (dirtyViews != 0) {
            // The vote count text is shown only when there are votes; with zero votes likeCheck
            // gets an empty string but still reflects the voted state.
            likeText = hasVote ? voteText : "";
            if (!hasReply) {
                replyText = "";
            }
            // The fallback label replaces the null score string left when the game star is 0 or
            // less.
            if (!hasGameStar) {
                scoreText = "评分过少";
            }
        } else {
            scoreText = null;
            replyText = null;
            likeText = null;
        }

        if (dirtyViews != 0) {
            // nameTv shows the score and takes the color chosen above, so a recolor must stay in
            // step with the hasGameStar branch.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTv, scoreText);
            this.nameTv.setTextColor(scoreColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeTv, replyText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countTv, myRatingFormatTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ratingTv, gameName);
            // The integer star count is passed as the rating bar's value, so the bar shows whole
            // stars only.
            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingBar, myRatingStar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentTv, playedTimeText);
            this.likeCheck.setChecked(voted);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likeCheck, likeText);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x2 replaces any pending bits, which is enough because 0x2 alone passes
            // the 0x3 mask and recomputes every value.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered, so field changes never dirty this binding.
        return false;
    }
}
