/*
 * Binds one AmwayCommentEntity to a comment card. setEntity stores the entity and marks it dirty.
 * executeBindings later reads the entity's game, its comment and that comment's user, tolerating
 * nulls, and pushes texts and a star rating into the views. The constructor looks the views up
 * once, from an 18-slot array built by mapBindings. The only state shared between setter and
 * binding pass is the mDirtyFlags word, guarded by a lock on this: bit 0x1 means the entity
 * changed and bit 0x2 means everything must be rebound.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.util.NumberUtils;
import com.gh.common.view.AvatarBorderView;
import com.gh.common.view.EllipsizeTextView;
import com.gh.common.view.GameIconView;
import com.gh.common.view.materialratingbar.MaterialRatingBar;
import com.gh.gamecenter.entity.AmwayCommentEntity;
import com.gh.gamecenter.entity.RatingComment;
import com.gh.gamecenter.entity.UserEntity;
import com.ghyx.game.R;
import com.fenvifen.view.CheckableImageView;

public class AmwayCommentItemBindingImpl extends AmwayCommentItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view ID that carries no binding expression to its fixed slot in the bindings
     * array; for example, gameContainer lands in slot 6 and is handed to the base constructor as
     * its third view.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gameContainer, 6);
        sViewsWithIds.put(R.id.gameIconView, 7);
        sViewsWithIds.put(com.ghyx.game.R.id.starIv, 8);
        sViewsWithIds.put(com.ghyx.game.R.id.tagTv, 9);
        sViewsWithIds.put(R.id.commentContainer, 10);
        sViewsWithIds.put(com.ghyx.game.R.id.amwayContentTv, 11);
        sViewsWithIds.put(com.ghyx.game.R.id.userIcon, 12);
        sViewsWithIds.put(R.id.sdv_user_badge, 13);
        sViewsWithIds.put(com.ghyx.game.R.id.userClickableView, 14);
        sViewsWithIds.put(R.id.likeIv, 15);
        sViewsWithIds.put(com.ghyx.game.R.id.likeAnimView, 16);
        sViewsWithIds.put(com.ghyx.game.R.id.likeClickableView, 17);
    }
    // views
    private final FrameLayout rootLayout;
    // dirty flags
    private long mDirtyFlags = -1L;

    public AmwayCommentItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 18 is the total slot count: index 0 is the root FrameLayout, 1 to 5 are the views that
        // receive values, and 6 to 17 are the ID-mapped views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private AmwayCommentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EllipsizeTextView) bindings[11]
            , (ConstraintLayout) bindings[10]
            , (ConstraintLayout) bindings[6]
            , (GameIconView) bindings[7]
            , (TextView) bindings[1]
            , (LottieAnimationView) bindings[16]
            , (View) bindings[17]
            , (TextView) bindings[5]
            , (CheckableImageView) bindings[15]
            , (MaterialRatingBar) bindings[4]
            , (TextView) bindings[2]
            , (SimpleDraweeView) bindings[13]
            , (ImageView) bindings[8]
            , (TextView) bindings[9]
            , (View) bindings[14]
            , (AvatarBorderView) bindings[12]
            , (TextView) bindings[3]
        );
        // Once the views that receive values are in the array, their tags are reset to null.
        this.gameName.setTag(null);
        this.timeText.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ratingBar.setTag(null);
        this.userName.setTag(null);
        this.scoreText.setTag(null);
        // Links this binding to the root view so that the binding can be found from that view
        // later.
        setRootTag(root);
        // Forces a first pass even if setEntity is never called; that pass runs with a null entity
        // and binds the default values declared in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards only the flag word; requestRebind is called after it is released.
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or a setEntity call until the next executeBindings
            // clears the word.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    @Override
    public void setEntity(AmwayCommentEntity Entity) {
        // The entity is stored before bit 0x1 is raised, so a pass that sees the bit reads the new
        // entity.
        this.entity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 observable fields, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a setEntity that races with this pass
        // sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        float gameStar_entityGame = 0f;
        String gameName_entityGame = null;
        int ratingStar_entityComment = 0;
        int ratingVote_entityComment = 0;
        boolean flag_isVote = false;
        String userName_entityCommentUser = null;
        String goodTxt_isVoteComment = null;
        String str_gameStar = null;

        AmwayCommentEntity entity = this.entity;

        // 0x3 combines the entity bit and the invalidate-all bit; either one forces every value to
        // be recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
            AmwayCommentEntity.Game game = null;
            RatingComment comment = null;
            UserEntity user = null;
            // A null entity, game, comment or user leaves the defaults declared above in place:
            // null strings, 0 stars and 0 votes.
            if (entity != null) {
                // read entity.game and entity.comment
                game = entity.getGame();
                comment = entity.getComment();
            }
            if (game != null) {
                gameStar_entityGame = game.getStar();
                gameName_entityGame = game.getName();
            }
            if (comment != null) {
                ratingStar_entityComment = comment.getStar();
                ratingVote_entityComment = comment.getVote();
                user = comment.getUser();
            }

            // read str_gameStar
            str_gameStar = String.valueOf(gameStar_entityGame);
            // read flag_isVote
            flag_isVote = ratingVote_entityComment > 0;
        if((dirtyFlags & 0x3L) != 0) {
            if(flag_isVote) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }

            if (user != null) {
                userName_entityCommentUser = user.getName();
            }

            // read goodTxt_isVoteComment
            goodTxt_isVoteComment = flag_isVote ? NumberUtils.formatCount(ratingVote_entityComment) : "0";

        }

        // Views are written only when one of the two bits was set, so a pass with nothing pending
        // leaves them untouched.
        if ((dirtyFlags & 0x3L) != 0) {
            // Binding properties

            TextViewBindingAdapter.setText(this.gameName, gameName_entityGame);
            TextViewBindingAdapter.setText(this.timeText, goodTxt_isVoteComment);
            // The comment's integer star count is passed straight to the rating bar as its rating.
            RatingBarBindingAdapter.setRating(this.ratingBar, ratingStar_entityComment);
            TextViewBindingAdapter.setText(this.userName, str_gameStar);
            TextViewBindingAdapter.setText(this.scoreText, userName_entityCommentUser);
        }
    }

}
