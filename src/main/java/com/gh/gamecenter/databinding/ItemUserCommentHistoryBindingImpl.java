/*
 * Binds one user rating history item. setMyRating, or setVariable with the myRating id, stores a
 * MyRating and marks it dirty. executeBindings then reads the game star, vote and reply counts,
 * star count and two boolean flags, and turns them into texts, a color, two visibilities and a
 * rating on eight views. The setter and invalidateAll only set bits in mDirtyFlags and ask for a
 * rebind. executeBindings takes and clears those bits under a lock, then derives every value from
 * one local copy of mMyRating. Views found by id alone, in slots 8 to 13, are passed to the base
 * class but never written here.
 */
package com.gh.gamecenter.databinding;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gh.common.databind.BindingAdapters;
import com.gh.common.util.NumberUtils;
import com.ghyx.game.R;
import com.gh.gamecenter.entity.PersonalHistoryEntity;
import com.gh.gamecenter.personalhome.rating.MyRating;

public class ItemUserCommentHistoryBindingImpl extends ItemUserCommentHistoryBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slot in the bindings array for views with no binding expression,
     * filling slots 8 to 13. Slots 0 to 7 hold the root and the seven views bound in
     * executeBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 8);
        sViewsWithIds.put(com.ghyx.game.R.id.game_info, 9);
        sViewsWithIds.put(com.ghyx.game.R.id.game_icon, 10);
        sViewsWithIds.put(R.id.score_icon, 11);
        sViewsWithIds.put(com.ghyx.game.R.id.comment_info, 12);
        sViewsWithIds.put(com.ghyx.game.R.id.tv_comment, 13);
    }
    /**
     * Bit 0x1 means myRating changed and 0x2 means a full rebind. Starting at -1L, with every bit
     * set, makes hasPendingBindings report true before the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.LinearLayout layoutRoot;

    public ItemUserCommentHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The bindings array has 14 slots, indexed the same way as sViewsWithIds and the casts
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemUserCommentHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields, which matches onFieldChange never reporting a
        // change.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[8]
            , (com.gh.common.view.GameIconView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (com.gh.common.view.materialratingbar.MaterialRatingBar) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (com.gh.common.view.ExpandTextView) bindings[13]
            , (android.widget.CheckedTextView) bindings[6]
            );
        // Clears the marker tags on the bound views once mapBindings has found them, so the marker
        // tags do not stay on the views.
        this.titleTv.setTag(null);
        this.contentTv.setTag(null);
        this.replyTv.setTag(null);
        this.timeTv.setTag(null);
        this.gameNameTv.setTag(null);
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.ratingBar.setTag(null);
        this.voteCheckedTv.setTag(null);
        // setRootTag links the root view to this binding. invalidateAll then schedules the first
        // full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 is enough, because every read and every view update in
                // executeBindings is guarded by the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the starting -1L, means executeBindings still has work to
            // do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setMyRating(com.gh.gamecenter.personalhome.rating.MyRating MyRating) {
        // Stored before the bit is set under the lock. executeBindings reads mMyRating after
        // taking the flags, so it sees this value.
        this.mMyRating = MyRating;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces property id 54 to Observable listeners. requestRebind then defers the view
        // update to executeBindings instead of binding at once.
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only the myRating id is accepted. A value of another type fails the cast with
        // ClassCastException. Any other id returns false, telling the caller this layout has no
        // such variable.
        if (com.gh.gamecenter.BR.myRating == variableId) {
            setMyRating((com.gh.gamecenter.personalhome.rating.MyRating) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so only setMyRating and invalidateAll ever trigger
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under one lock means a setter call made while the views
            // are updated sets a fresh bit. That call gets another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // myRating
        MyRating myRating = mMyRating;
        // myRating.game
        PersonalHistoryEntity.Game myRatingGame = null;
        // myRating.game.star > 0.0f
        boolean myRatingGameStarFloatZero = false;
        // myRating.amway
        boolean myRatingAmway = false;
        // myRating.star
        int myRatingStar = 0;
        // myRating.game.star
        float myRatingGameStar = 0f;
        // myRating.vote
        int myRatingVoteInt = 0;
        // myRating.vote > 0
        boolean myRatingVoteInt0 = false;
        // myRating.game.name
        String myRatingGameName = null;
        // myRating.excellent
        boolean myRatingExcellent = false;
        // myRating.reply
        int myRatingReply = 0;
        // myRating.reply > 0
        boolean myRatingReplyInt0 = false;
        // Color.parseColor(myRating.game.star > 0.0f ? "#1383EB" : "#2496FF")
        int myRatingGameStarColor = 0;
        // NumberUtils.formatCount(myRating.vote)
        String myRatingVoteCountText = null;
        // NumberUtils.formatCount(myRating.reply)
        String myRatingReplyCountText = null;
        // "" + myRating.game.star
        String myRatingGameStarText = null;
        // myRating.vote > 0 ? NumberUtils.formatCount(myRating.vote) : ""
        String myRatingVoteDisplayText = null;
        // myRating.reply > 0 ? NumberUtils.formatCount(myRating.reply) : ""
        String myRatingReplyDisplayText = null;
        // myRating.game.star > 0.0f ? "" + myRating.game.star : "评分过少"
        String myRatingScoreDisplayText = null;

        // Reads and derivations run only when myRating changed (0x1) or a full rebind was
        // requested (0x2). If myRating is null every read is skipped and the defaults stay: game
        // null, counts 0, flags false. The star test below then fails, so the placeholder text and
        // the second color are chosen.
        if ((dirtyFlags & 0x3L) != 0) {
                if (myRating != null) {
                    // read myRating.game
                    myRatingGame = myRating.getGame();
                    // read myRating.star
                    myRatingStar = myRating.getStar();
                    // read myRating.amway
                    myRatingAmway = myRating.getAmway();
                    // read myRating.vote
                    myRatingVoteInt = myRating.getVote();
                    // read myRating.excellent
                    myRatingExcellent = myRating.getExcellent();
                    // read myRating.reply
                    myRatingReply = myRating.getReply();
                }

                // The game can be null even when myRating is not. The star then stays 0f and the
                // name stays null, and gameNameTv receives that null.
                if (myRatingGame != null) {
                    // read myRating.game.star
                    myRatingGameStar = myRatingGame.getStar();
                    // read myRating.game.name
                    myRatingGameName = myRatingGame.getName();
                }

                // read myRating.vote > 0
                myRatingVoteInt0 = myRatingVoteInt > 0;
                // read myRating.reply > 0
                myRatingReplyInt0 = myRatingReply > 0;
            // 0x20 / 0x80 / 0x200 mark which formatted texts are needed below
            if(myRatingVoteInt0) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
            if(myRatingReplyInt0) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
                // read myRating.game.star > 0.0f
                myRatingGameStarFloatZero = myRatingGameStar > 0.0f;
            if(myRatingGameStarFloatZero) {
                    dirtyFlags |= 0x8L | 0x200L;
            }
            else {
                    dirtyFlags |= 0x4L | 0x100L;
            }
            // The color follows the same star test as the text, so a game with a star above zero
            // differs from one without in both text and color.
            myRatingGameStarColor = Color.parseColor(myRatingGameStarFloatZero ? "#1383EB" : "#2496FF");
        }

        // Counts are formatted only when above zero. For example, vote 5 and reply 0 set 0x20 and
        // 0x40, so only 5 goes to NumberUtils.formatCount and replyTv gets an empty string.
        if ((dirtyFlags & 0x20L) != 0) {
            myRatingVoteCountText = NumberUtils.formatCount(myRatingVoteInt);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            myRatingReplyCountText = NumberUtils.formatCount(myRatingReply);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            myRatingGameStarText = "" + myRatingGameStar;
        }

        // Each display text uses the same flag that decided whether its value was formatted. A
        // local that was never formatted, and is still null, is therefore never chosen.
        if ((dirtyFlags & 0x3L) != 0) {
            myRatingVoteDisplayText = myRatingVoteInt0 ? myRatingVoteCountText : "";
            myRatingReplyDisplayText = myRatingReplyInt0 ? myRatingReplyCountText : "";
            myRatingScoreDisplayText = myRatingGameStarFloatZero ? myRatingGameStarText : "评分过少";
        }

        // Writes all eight bound views in one pass. contentTv's visibility follows amway and
        // timeTv's follows excellent, both boxed for BindingAdapters.visibleGone.
        if ((dirtyFlags & 0x3L) != 0) {
                TextViewBindingAdapter.setText(this.titleTv, myRatingScoreDisplayText);
                this.titleTv.setTextColor(myRatingGameStarColor);
                BindingAdapters.visibleGone(this.contentTv, Boolean.valueOf(myRatingAmway));
                TextViewBindingAdapter.setText(this.replyTv, myRatingReplyDisplayText);
                BindingAdapters.visibleGone(this.timeTv, Boolean.valueOf(myRatingExcellent));
                TextViewBindingAdapter.setText(this.gameNameTv, myRatingGameName);
                // The int star count is widened to float for the rating bar.
                RatingBarBindingAdapter.setRating(this.ratingBar, myRatingStar);
                TextViewBindingAdapter.setText(this.voteCheckedTv, myRatingVoteDisplayText);
        }
    }
}
