/*
 * Fills a rating row from a MyRating: the game name, a score line whose text and size depend on
 * the game's star value, a star bar for the rating's own star, reply and vote counts, and the
 * checked state of the vote view. Only setRating, and setVariable with the rating id, feed data
 * in; each sets bit 0x1, while invalidateAll sets 0x2. executeBindings snapshots and clears the
 * flags, derives every display value in one block and then writes them all. Because of this, a
 * null rating still resets each view to its default.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gh.common.databind.BindingAdapters;
import com.gh.common.util.NumberUtils;
import com.gh.common.view.ExpandTextView;
import com.gh.common.view.GameIconView;
import com.gh.common.view.materialratingbar.MaterialRatingBar;
import com.gh.gamecenter.entity.MeEntity;
import com.gh.gamecenter.entity.PersonalHistoryEntity;
import com.gh.gamecenter.personalhome.rating.MyRating;
import com.ghyx.game.R;

public class ItemMyGameRatingBindingImpl extends ItemMyGameRatingBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 6 to 13 are located by id; slots 1 to 5 carry bound values and are found through
        // their layout tags.
        sViewsWithIds.put(R.id.game_info, 6);
        sViewsWithIds.put(com.ghyx.game.R.id.gameIconRl, 7);
        sViewsWithIds.put(R.id.game_icon, 8);
        sViewsWithIds.put(R.id.label_list, 9);
        sViewsWithIds.put(com.ghyx.game.R.id.gameScoreRl, 10);
        sViewsWithIds.put(R.id.comment_info, 11);
        sViewsWithIds.put(com.ghyx.game.R.id.tv_rating, 12);
        sViewsWithIds.put(R.id.tv_comment, 13);
    }
    private final LinearLayout rootLayout;
    private final TextView scoreTv;
    /**
     * The score text and star bar are not among the views passed to the parent constructor, so
     * this class keeps them itself.
     */
    private final MaterialRatingBar ratingBar;

    private long mDirtyFlags = -1L;

    public ItemMyGameRatingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 14 slots: the root, five bound views and the eight views named in the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemMyGameRatingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scoreTv = (TextView) bindings[2];
        this.scoreTv.setTag(null);
        this.ratingBar = (MaterialRatingBar) bindings[3];
        this.ratingBar.setTag(null);
        this.voteCheckedTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (com.gh.gamecenter.BR.rating == variableId) {
            setRating((MyRating) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyRating rating = mRating;
        // Each derived value starts at its empty default, which is what reaches the views when the
        // rating, its me part or its game is null.
        MeEntity me = null;
        PersonalHistoryEntity.Game ratingGame = null;
        int rating_reply = 0;
        int ratingGetVote = 0;
        int ratingGetStar = 0;
        boolean meIsVoted = false;
        java.lang.String ratingGetGameGetName = null;
        float gameStar = 0;
        int scoreTextSize = 0;
        java.lang.String scoreText = null;
        java.lang.String replyCountText = null;
        java.lang.String voteCountText = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (rating != null) {
                me = rating.getMe();
                ratingGame = rating.getGame();
                rating_reply = rating.getReply();
                ratingGetVote = rating.getVote();
                ratingGetStar = rating.getStar();
            }
            // A missing me entry counts as not voted, so the vote view ends up unchecked.
            meIsVoted = (me != null) ? me.isVoted() : false;

            if (ratingGame != null) {
                gameStar = ratingGame.getStar();
                ratingGetGameGetName = ratingGame.getName();
            }

            // Only a positive star counts as a score: a star of 4.5 gives the text "4.5" at size
            // 18, while 0 or a negative star gives size 8 and the fixed fallback string.
            boolean hasScore = gameStar > 0;
            scoreTextSize = hasScore ? 18 : 8;
            // Counts of zero or less give an empty string rather than a formatted 0; positive
            // counts go through NumberUtils.formatCount.
            voteCountText = (ratingGetVote > 0) ? NumberUtils.formatCount(ratingGetVote) : "";
            replyCountText = (rating_reply > 0) ? NumberUtils.formatCount(rating_reply) : "";
            scoreText = hasScore ? "" + gameStar : "\u8bc4\u5206\u8fc7\u5c11";
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.replyCountTv, replyCountText);
            TextViewBindingAdapter.setText(this.gameNameTv, ratingGetGameGetName);
            // The size is applied before the text; both come from the same hasScore test, so they
            // always agree.
            BindingAdapters.setTextSize(this.scoreTv, scoreTextSize);
            TextViewBindingAdapter.setText(this.scoreTv, scoreText);
            // The bar shows the star taken from the rating itself, not the game's star used for
            // the score text.
            RatingBarBindingAdapter.setRating(this.ratingBar, ratingGetStar);
            // Checked state and count text share one view: checked mirrors me.isVoted, and the
            // text is the vote count.
            this.voteCheckedTv.setChecked(meIsVoted);
            TextViewBindingAdapter.setText(this.voteCheckedTv, voteCountText);
        }
    }

    @Override
    public void setRating(MyRating Rating) {
        this.mRating = Rating;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announce under the generated id of the rating variable.
        notifyPropertyChanged(com.gh.gamecenter.BR.rating);
        super.requestRebind();
    }
}
