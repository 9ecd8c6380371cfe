/*
 * Binds a MyRating, read from the superclass field mRating, to a personal rating list item.
 * invalidateAll sets dirty bit 0x2. executeBindings takes and clears the flags, then on bit 0x1 or
 * 0x2 reads game, excellent, amway, star, vote and reply with null checks. It records derived
 * choices as extra local bits from 0x4 to 0x200, and these decide which formatted strings are
 * built. A final block then sets visibility, texts, the text colour and the rating bar.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.gh.common.binding.BindingAdapters;
import com.gh.common.util.FormatUtils;
import com.gh.gamecenter.entity.PersonalHistoryEntity;
import com.gh.gamecenter.personalhome.rating.MyRating;
import com.ghyx.game.R;

public class PersonalRatingItemBinding extends CommentItemBinding3  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 8 to 13 come from these ids, and slots 0 to 7 are the root and the tagged views, 14 in
     * total.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.comment_background, 8);
        sViewsWithIds.put(R.id.game_icon, 9);
        sViewsWithIds.put(R.id.amway_score_icon, 10);
        sViewsWithIds.put(R.id.rating_block, 11);
        sViewsWithIds.put(R.id.content, 12);
        sViewsWithIds.put(R.id.all, 13);
    }
    // views
    private final ConstraintLayout mRoot;
    /**
     * The TextView in slot 2 is held privately here because the superclass constructor does not
     * receive it.
     */
    private final TextView ratingTv;
    private long mDirtyFlags = -1L;

    public PersonalRatingItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private PersonalRatingItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        this.nameText.setTag(null);
        this.timeText.setTag(null);
        this.contentText.setTag(null);
        this.countText.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.ratingTv = (android.widget.TextView) bindings[2];
        this.ratingTv.setTag(null);
        this.ratingBar.setTag(null);
        this.checkBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 requests a full bind. Bits 0x4 and above are only ever set on the local
                // copy inside executeBindings.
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
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false ;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mRating may be null, and every read below allows for that.
        MyRating ratingInfo = mRating;
        long keyCompute = dirtyFlags & 0x3L;
        float ratingInfoGameStar = 0.0F;
        boolean ratingInfoAmway2Visible = false;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxRatingInfoStar = null;
        java.lang.String ratingInfoGameName = null;
        boolean ratingInfoGameStar0GtZero = false;
        boolean ratingInfoExcellent2Visible = false;
        int ratingTvRatingInfoGameStarGTZero1380EB2496FF = 0;
        boolean ratingInfoVote0GtZero = false;
        int ratingInfoStar1 = 0;
        boolean ratingInfoReply0GtZero = false;
        int ratingInfoVote1 = 0;
        int ratingInfoReply1 = 0;

        if (keyCompute != 0) {




            PersonalHistoryEntity.Game ratingInfoGame = null;
            // With a null rating, the game is null, both visibility flags are false, and star,
            // vote and reply are 0.
            if(ratingInfo != null) {
                // read rating.game
                ratingInfoGame = ratingInfo.getGame();
                // read rating.excellent
                ratingInfoExcellent2Visible = ratingInfo.getExcellent();
                // read rating.amway
                ratingInfoAmway2Visible = ratingInfo.getAmway();
                // read rating.star
                ratingInfoStar1 = ratingInfo.getStar();
                // read rating.vote
                ratingInfoVote1 = ratingInfo.getVote();
                // read rating.reply
                ratingInfoReply1 = ratingInfo.getReply();
            }


            // A null game leaves star at 0.0 and the name null, so the rating text falls back and
            // countText gets null.
            if (ratingInfoGame != null) {
                // read rating.game.star
                ratingInfoGameStar = ratingInfoGame.getStar();
                // read rating.game.name
                ratingInfoGameName = ratingInfoGame.getName();
            }

            // read rating.vote > 0
            ratingInfoVote0GtZero = (ratingInfoVote1 > 0 ? true : false);
            // read rating.reply > 0
            ratingInfoReply0GtZero = (ratingInfoReply1 > 0 ? true : false);

            if((dirtyFlags & 0x3L) != 0) {
                if(ratingInfoVote0GtZero) {
                    dirtyFlags |= 0x8L;
                }else {
                    dirtyFlags |= 0x4L;
                }
            }

            if((dirtyFlags & 0x3L) != 0) {
                if(ratingInfoReply0GtZero) {
                    dirtyFlags |= 0x20L;
                }else {
                    dirtyFlags |= 0x10L;
                }
            }

            // read rating.game.star > 0
            ratingInfoGameStar0GtZero = (ratingInfoGameStar > 0.0F ? true : false);

            // Bit 0x80 marks a positive game star, which lets its text be built below, and 0x40
            // marks the opposite case.
            if((keyCompute & 0x3L) != 0) {
                if(ratingInfoGameStar0GtZero) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                }else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                }
            }
            // read rating.game.star > 0 ? "#1383EB" : "#2496FF"
            ratingTvRatingInfoGameStarGTZero1380EB2496FF = ((ratingInfoGameStar0GtZero) ? (android.graphics.Color.parseColor("#1383EB")) : (android.graphics.Color.parseColor("#2496FF")));
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxRatingInfoVoteInt = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxRatingInfoReplyInt = null;

        // Example: vote 3 sets bit 0x8, so formatCountWan(3) is computed and later shown on
        // checkBox. Vote 0 sets 0x4 instead, which skips the call and leaves checkBox with an
        // empty string.
        if ((dirtyFlags & 0x8L) != 0) {

                // read FormatUtils.formatCountWan(rating.vote)
                androidxDatabindingViewDataBindingSafeUnboxRatingInfoVoteInt = FormatUtils.formatCountWan(ratingInfoVote1);
        }
        if ((dirtyFlags & 0x20L) != 0) {

                // read FormatUtils.formatCountWan(rating.reply)
                androidxDatabindingViewDataBindingSafeUnboxRatingInfoReplyInt = FormatUtils.formatCountWan(ratingInfoReply1);
        }
        // Concatenating a float gives, for example, "4.5" for a star of 4.5 and "4.0" for 4.
        if ((dirtyFlags & 0x80L) != 0) {

                // read "" + rating.game.star
                androidxDatabindingViewDataBindingSafeUnboxRatingInfoStar = "" + ratingInfoGameStar;
        }
        java.lang.String textViewAndroidRatingRatingInfoGameStarTextViewAndroidRatingJavaLangStringEmpty = null;
        java.lang.String textViewAndroidRatingRatingReply0GtZero = null;
        java.lang.String textViewAndroidRatingRatingVote0GtZero = null;
        // These choices use the boolean locals computed above. Without bit 0x1 or 0x2 the strings
        // stay null and nothing below is applied.
        if((dirtyFlags & 0x3L) != 0) {

            if (ratingInfoReply0GtZero) {
                textViewAndroidRatingRatingReply0GtZero = androidxDatabindingViewDataBindingSafeUnboxRatingInfoReplyInt;
            }
            else {
                textViewAndroidRatingRatingReply0GtZero = "";
            }
            if (ratingInfoVote0GtZero) {
                textViewAndroidRatingRatingVote0GtZero = androidxDatabindingViewDataBindingSafeUnboxRatingInfoVoteInt;
            }
            else {
                textViewAndroidRatingRatingVote0GtZero = "";
            }
            if (ratingInfoGameStar0GtZero) {
                textViewAndroidRatingRatingInfoGameStarTextViewAndroidRatingJavaLangStringEmpty = androidxDatabindingViewDataBindingSafeUnboxRatingInfoStar;
            }
            else {
                // A game star of 0 or below shows this fixed text instead of a number.
                textViewAndroidRatingRatingInfoGameStarTextViewAndroidRatingJavaLangStringEmpty = "\u8bc4\u5206\u8fc7\u5c11";
            }
        }
        // nameText is visible only for amway and contentText only for excellent. timeText shows
        // the reply text, countText the game name, ratingTv the star text and colour, ratingBar
        // the integer star, and checkBox the vote text.
        if((dirtyFlags & 0x3L) != 0) {

                BindingAdapters.visibleIf(this.nameText, ratingInfoAmway2Visible);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, textViewAndroidRatingRatingReply0GtZero);
                BindingAdapters.visibleIf(this.contentText, ratingInfoExcellent2Visible);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, ratingInfoGameName);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ratingTv, textViewAndroidRatingRatingInfoGameStarTextViewAndroidRatingJavaLangStringEmpty);
                this.ratingTv.setTextColor(ratingTvRatingInfoGameStarGTZero1380EB2496FF);
                // The integer rating.star is widened to float for this call, and it is separate
                // from the float game star shown in ratingTv.
                androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingBar, ratingInfoStar1);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkBox, textViewAndroidRatingRatingVote0GtZero);
        }
    }
}
