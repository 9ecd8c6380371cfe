/*
 * Fills one rating row from a MyRating: executeBindings reads the rating and its game, turns the
 * vote count, reply count and game score into display strings, and writes them into the row's
 * views along with two visibility switches, the star count and a score colour. setRating and
 * invalidateAll only set bits in dirtyFlags and ask for a rebind, so the views change only when
 * executeBindings runs later. Bit 0x1 marks a new rating and 0x2 a full refresh. Higher bits
 * record which branch each count test took, so only the string that will be shown gets formatted.
 */
package com.gh.gamecenter.databinding;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;
import com.gh.gamecenter.personalhome.rating.MyRating;

public class UserHomeAmwayItemBindingImpl extends UserHomeAmwayItemBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to build.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expression are found by id and placed in slots 8 to 13 of the bindings
     * array; slots 0 to 7 hold the root and the views found through layout tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.comment_background, 8);
        sViewsWithIds.put(com.ghyx.game.R.id.game_icon, 9);
        sViewsWithIds.put(R.id.amway_score_icon, 10);
        sViewsWithIds.put(R.id.rating_block, 11);
        sViewsWithIds.put(R.id.content, 12);
        sViewsWithIds.put(R.id.all, 13);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.widget.TextView scoreText;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with the
     * full-refresh bit 0x2.
     */
    private long dirtyFlags = -1L;
    public UserHomeAmwayItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Scans the view tree into 14 slots, indices 0 to 13, so every bindings[n] cast in the
        // next constructor depends on this count and on the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private UserHomeAmwayItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (com.gh.common.view.GameIconView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.gh.common.view.materialratingbar.MaterialRatingBar) bindings[7]
            , (android.widget.CheckedTextView) bindings[6]
            );
        // Each view located through a layout tag has that tag reset to null after mapping.
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        this.timeText.setTag(null);
        this.ratingText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scoreText = (android.widget.TextView) bindings[2];
        this.scoreText.setTag(null);
        this.ratingBar.setTag(null);
        this.selectedText.setTag(null);
        // Links the root view to this binding so that a later bind on the same root returns this
        // instance.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills all views even before
        // setRating; with no rating every view gets the default values.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, so any leftover branch bits are dropped along with the
                // initial -1.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from a setRating or invalidateAll call until the next executeBindings clears
            // the bits.
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void setRating(MyRating Rating) {
        this.mRating = Rating;
        synchronized(this) {
            // OR keeps a pending full refresh (0x2) while adding the rating-changed bit 0x1.
            dirtyFlags |= 0x1L;
        }
        // Announced under the generated id of the rating variable, used by observers listening for
        // property changes.
        notifyPropertyChanged(com.gh.gamecenter.BR.rating);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking a copy and clearing it under the lock means a setRating arriving mid-pass sets a
        // fresh bit and schedules another pass, and its change is not lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        com.gh.gamecenter.personalhome.rating.MyRating rating = mRating;
        com.gh.gamecenter.entity.PersonalHistoryEntity.Game ratingGame = null;
        boolean ratingAmway = false;
        boolean ratingExcellent = false;
        int ratingStar = 0;
        int ratingVote = 0;
        int ratingReply = 0;
        float ratingGameStar = 0f;
        java.lang.String ratingGameName = null;
        boolean intVote0 = false;
        boolean intReply0 = false;
        boolean ratingGameStarFloat0 = false;
        int ratingStarColor = 0;

        // Either bit 0x1 or 0x2 recomputes everything. With a null rating or a null game, every
        // read keeps its default: vote 0, reply 0, game star 0f, name null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (rating != null) {
                    // read rating.game
                    ratingGame = rating.getGame();
                    // read rating.excellent
                    ratingExcellent = rating.getExcellent();
                    // read rating.amway
                    ratingAmway = rating.getAmway();
                    // read rating.star
                    ratingStar = rating.getStar();
                    // read rating.vote
                    ratingVote = rating.getVote();
                    // read rating.reply
                    ratingReply = rating.getReply();
                }

                if (ratingGame != null) {
                    // read rating.game.star
                    ratingGameStar = ratingGame.getStar();
                    // read rating.game.name
                    ratingGameName = ratingGame.getName();
                }

                // read rating.vote > 0
                intVote0 = (ratingVote) > (0);
                // read rating.reply > 0
                intReply0 = (ratingReply) > (0);
            // A vote count above zero sets 0x8, which lets formatCount run below; zero or a
            // negative count sets 0x4 instead, and the row shows an empty string.
            if((dirtyFlags & 0x3L) != 0) {
                if(intVote0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // Same split for replies: 0x20 enables formatting the reply count, and 0x10 means the
            // row shows an empty string.
            if((dirtyFlags & 0x3L) != 0) {
                if(intReply0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read rating.game.star > 0
                ratingGameStarFloat0 = (ratingGameStar) > (0);
            // A game score above zero sets 0x80, which enables building the score string below.
            if((dirtyFlags & 0x3L) != 0) {
                if(ratingGameStarFloat0) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }
                // score text color depends on whether the game has a score
                ratingStarColor = Color.parseColor(ratingGameStarFloat0 ? "#1383EB" : "#2496FF");
        }

        java.lang.String gameStar = null;
        java.lang.String voteText = null;
        java.lang.String replyText = null;
        // The float is turned into text by string concatenation: a game star of 8.5f gives "8.5",
        // and 7f gives "7.0".
        if ((dirtyFlags & 0x80L) != 0) {
                // read "" + rating.game.star
                gameStar = ("") + (ratingGameStar);
        }
        // formatCount is reached only when the vote count is above zero, because only then is 0x8
        // set.
        if ((dirtyFlags & 0x8L) != 0) {
                // read NumberUtils.formatCount(rating.vote)
                voteText = com.gh.common.util.NumberUtils.formatCount(ratingVote);
        }
        if ((dirtyFlags & 0x20L) != 0) {
                // read NumberUtils.formatCount(rating.reply)
                replyText = com.gh.common.util.NumberUtils.formatCount(ratingReply);
        }

        java.lang.String ratingStarString = null;
        java.lang.String ratingReplyText = null;
        java.lang.String ratingVoteText = null;
        // Picks the final strings. A vote of 0 gives "" for selectedText, while a vote of 1200
        // shows formatCount(1200). A game score of 0 shows the fixed placeholder text instead of
        // "0.0".
        if ((dirtyFlags & 0x3L) != 0) {
                if(intVote0) {
                    ratingVoteText = voteText;
                }
                else {
                    ratingVoteText = "";
                }
                if(intReply0) {
                    ratingReplyText = replyText;
                }
                else {
                    ratingReplyText = "";
                }
                if(ratingGameStarFloat0) {
                    ratingStarString = gameStar;
                }
                else {
                    ratingStarString = "评分过少";
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // nameText visibility follows the amway flag and timeText follows the excellent flag;
            // priceText shows the reply text, ratingText the game name, and selectedText the vote
            // text.
            com.gh.common.databind.BindingAdapters.setVisible(this.nameText, ratingAmway);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, ratingReplyText);
            com.gh.common.databind.BindingAdapters.setVisible(this.timeText, ratingExcellent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ratingText, ratingGameName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreText, ratingStarString);
            // The colour parsed above is applied after the score text on every pass, so a score
            // that drops to zero also switches colour.
            this.scoreText.setTextColor(ratingStarColor);
            // The rating bar receives the rating's own integer star, not the game's float score
            // shown in scoreText.
            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingBar, ratingStar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selectedText, ratingVoteText);
        }
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only the rating id is accepted and any other id returns false; a value that is not a
        // MyRating fails the cast with ClassCastException.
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
        // No observable fields are registered, so a field change never causes a rebind.
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

}
