/*
 * Binds one AmwayCommentEntity onto the views of a list row. The constructor maps the inflated
 * layout into a slot array, passes those views up to AmwayCommentItemBinding, and then calls
 * invalidateAll. setEntity does not touch any view; it sets a dirty bit and requests a rebind.
 * executeBindings later reads the entity's game, comment and comment user, and writes the game
 * name, like count, comment rating, game score and user name into five views. mDirtyFlags is the
 * state these methods share, and each of them reads or writes it while holding the object's lock.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gh.common.util.FormatUtils;
import com.ghyx.game.R;

public class AmwayCommentItemBinding3 extends AmwayCommentItemBinding  {

    /**
     * Null because this layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray sViewsWithIds;
    static {
        includes = null;
        // Maps view ids that carry no binding expression to slots 6 to 17 of the array that
        // mapBindings fills. Slot 0 is the root, and slots 1 to 5 are the tagged views that
        // executeBindings writes to.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gameContainer, 6);
        sViewsWithIds.put(R.id.gameIconView, 7);
        sViewsWithIds.put(R.id.starIv, 8);
        sViewsWithIds.put(R.id.tagTv, 9);
        sViewsWithIds.put(R.id.commentContainer, 10);
        sViewsWithIds.put(R.id.amwayContentTv, 11);
        sViewsWithIds.put(R.id.userIcon, 12);
        sViewsWithIds.put(R.id.sdv_user_badge, 13);
        sViewsWithIds.put(R.id.userClickableView, 14);
        sViewsWithIds.put(R.id.likeIv, 15);
        sViewsWithIds.put(R.id.likeAnimView, 16);
        sViewsWithIds.put(R.id.likeClickableView, 17);
    }
    /**
     * The root FrameLayout from slot 0, kept as a field so its layout tag can be cleared.
     */
    private final android.widget.FrameLayout rootLayout;

    public AmwayCommentItemBinding3(DataBindingComponent bindingComponent, View root) {
        // 18 is the length of the slot array: the highest slot used, likeClickableView at 17, plus
        // one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includes, sViewsWithIds));
    }
    private AmwayCommentItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the AmwayCommentItemBinding constructor; the slot indices
        // come from the table above and from the layout tags.
        super(bindingComponent, root, 0
            , (com.gh.common.view.EllipsizeTextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.gh.common.view.GameIconView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[16]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (com.fenvifen.view.CheckableImageView) bindings[15]
            , (com.gh.common.view.materialratingbar.MaterialRatingBar) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[13]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[14]
            , (com.gh.common.view.AvatarBorderView) bindings[12]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tag each bound view carried in the layout, so none of them keeps it once
        // mapping is done.
        this.nicknameView.setTag(null);
        this.likeCountTv.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ratingBar.setTag(null);
        this.scoreView.setTag(null);
        this.levelView.setTag(null);
        // Ties this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty so the first binding pass fills every view, even before any
        // entity is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. executeBindings tests the mask 0x3, so this bit
                // or the entity bit 0x1 triggers a full recompute. The assignment replaces the
                // all-ones start value of mDirtyFlags.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any dirty bit, set by invalidateAll or by setEntity, means a binding pass is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setEntity(com.gh.gamecenter.entity.AmwayCommentEntity Entity) {
        // The entity is stored right away, but views change only when the requested rebind runs
        // executeBindings. Several calls before that pass are merged into one pass.
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other variable id, so the caller knows this layout has no such
        // variable.
        if (com.gh.gamecenter.BR.entity == variableId) {
            setEntity((com.gh.gamecenter.entity.AmwayCommentEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched (the local field count passed up is 0), so a field
        // change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a setEntity that arrives during the
        // pass sets a new bit and gets a pass of its own.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.gh.gamecenter.entity.AmwayCommentEntity Entity = mEntity;
        java.lang.String GameStarToString = null;
        java.lang.String GameName = null;
        boolean hasVotes = false;
        int CommentVote = 0;
        java.lang.String AmwayCommentEntityCommentCountString = null;
        java.lang.String UserEntityName = null;
        com.gh.gamecenter.entity.RatingComment Comment = null;
        com.gh.gamecenter.entity.UserEntity UserEntity = null;
        int CommentStar = 0;
        float GameStar = 0;
        com.gh.gamecenter.entity.AmwayCommentEntity.Game Game = null;

        // Every read is guarded by a null check, so a null entity, game, comment or user leaves
        // that value at its default: null, 0 or false.
        if ((dirtyFlags & 0x3L) != 0) {



                if (Entity != null) {
                    // read Entity.game
                    Game = Entity.getGame();
                    // read Entity.comment
                    Comment = Entity.getComment();
                }


                if (Game != null) {
                    // read Entity.game.star
                    GameStar = Game.getStar();
                    // read Entity.game.name
                    GameName = Game.getName();
                }


                if (Comment != null) {
                    // read Entity.comment.star
                    CommentStar = Comment.getStar();
                    // read Entity.comment.vote
                    CommentVote = Comment.getVote();
                    // read Entity.comment.user
                    UserEntity = Comment.getUser();
                }


                // read String.valueOf(Entity.game.star)
                GameStarToString = String.valueOf(GameStar);


                // read Entity.comment.vote > 0
                hasVotes = CommentVote > 0;
            // Bits 0x4 and 0x8 record which branch of the like-count ternary is needed. For
            // example, vote 0 sets 0x4 and the view shows "0", while vote 3 sets 0x8 and the count
            // is formatted.
            if((dirtyFlags & 0x3L) != 0) {
                if(hasVotes) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                if (UserEntity != null) {
                    // read Entity.comment.user.name
                    UserEntityName = UserEntity.getName();
                }
        }
        // formatCountWan runs only when votes are positive, so it is never called for zero or
        // negative counts.
        if ((dirtyFlags & 0x8L) != 0) {

                // read FormatUtils.formatCountWan(Entity.comment.vote)
                AmwayCommentEntityCommentCountString = FormatUtils.formatCountWan(CommentVote);
        }
        if ((dirtyFlags & 0x3L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameView, GameName);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likeCountTv, hasVotes?AmwayCommentEntityCommentCountString:"0");
                // The comment's int star value is passed as the rating. A missing comment gives 0.
                androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingBar, CommentStar);
                // A missing game leaves GameStar at 0, so the score shows "0.0", which is
                // String.valueOf of a float zero.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreView, GameStarToString);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.levelView, UserEntityName);
        }
    }
    /**
     * Starts with all bits set. The constructor's invalidateAll then replaces this with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
