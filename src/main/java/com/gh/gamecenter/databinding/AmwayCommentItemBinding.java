package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gh.common.binding.BindingAdapters;
import com.ghyx.game.R;

/**
 * Binds one comment row by pulling the game and the comment's author out of an AmwayCommentEntity.
 * Only bit 0x1 (entity changed) and bit 0x2 (full invalidate) are used in the dirty mask.
 */
public class AmwayCommentItemBinding extends AmwayCommentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The numbers are slots in the bindings array built by mapBindings. Slots 9 to 16 hold
        // views that have an id but no bound expression, and slot 0 is the root.
        sViewsWithIds.put(R.id.amway_background, 9);
        sViewsWithIds.put(R.id.amway_score_icon, 10);
        sViewsWithIds.put(R.id.rating_block, 11);
        sViewsWithIds.put(R.id.content, 12);
        sViewsWithIds.put(R.id.user_icon_container, 13);
        sViewsWithIds.put(R.id.sdv_user_badge, 14);
        sViewsWithIds.put(R.id.rating_name, 15);
        sViewsWithIds.put(R.id.all, 16);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AmwayCommentItemBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 17 is the size of the bindings array, covering slots 0 through 16. It must stay one
        // greater than the highest slot used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private AmwayCommentItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the superclass constructor exactly. Each cast picks the
        // view at its slot, so a wrong slot fails with a ClassCastException at inflation time.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (com.gh.common.view.GameIconView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (com.gh.common.view.materialratingbar.MaterialRatingBar) bindings[8]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[14]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[6]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[5]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[7]
            );
        // Clearing the layout tags marks these views as already mapped, so a later bind of the
        // same root does not map them again.
        this.timeTv.setTag(null);
        this.gameIcon.setTag(null);
        this.gameNameTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ratingBar.setTag(null);
        this.replyCountTv.setTag(null);
        this.sdvUserAuth1.setTag(null);
        this.sdvUserAuth2.setTag(null);
        this.textTv.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to run even though no entity has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces all pending bits instead of adding to them; the
                // full-rebind bit alone is enough to cover every expression.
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
    public void setAmwayComment(@Nullable com.gh.gamecenter.entity.AmwayCommentEntity amwayComment) {
        this.mAmwayComment = amwayComment;
        synchronized(this) {
            // Marks only the entity bit. executeBindings treats it the same as a full rebind
            // because it tests the combined mask 0x3.
            mDirtyFlags |= 0x1L;
        }
        // 11 is the property id used for the amwayComment variable.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock. A setter that runs during binding then
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float amwayCommentGameStar = 0.0f;
        com.gh.gamecenter.entity.GameEntity amwayCommentGameGameEntity = null;
        com.gh.gamecenter.entity.AmwayCommentEntity.Game amwayCommentGame = null;
        java.lang.String amwayCommentGameName = null;
        int amwayCommentCommentStar = 0;
        java.lang.String floatAmwayCommentGameStar = null;
        com.gh.gamecenter.entity.AmwayCommentEntity amwayComment = mAmwayComment;
        java.lang.String amwayCommentCommentUserAuthIcon = null;
        com.gh.gamecenter.entity.RatingComment amwayCommentComment = null;
        java.lang.String amwayCommentCommentUserIcon = null;
        java.lang.String amwayCommentCommentUserName = null;
        java.util.List<com.gh.gamecenter.entity.TagStyleEntity> amwayCommentGameTag = null;
        com.gh.gamecenter.entity.Auth amwayCommentCommentUserAuth = null;
        com.gh.gamecenter.entity.UserEntity amwayCommentCommentUser = null;

        // Every lookup below is guarded for null. A null entity, game, comment, user or auth
        // leaves the defaults in place: null strings, a star of 0 and no tags.
        if ((dirtyFlags & 0x3L) != 0) {



                if (amwayComment != null) {
                    // read amwayComment.game
                    amwayCommentGame = amwayComment.getGame();
                    // read amwayComment.comment
                    amwayCommentComment = amwayComment.getComment();
                }


                if (amwayCommentGame != null) {
                    // read amwayComment.game.star
                    amwayCommentGameStar = amwayCommentGame.getStar();
                    // read amwayComment.game.toGameEntity()
                    amwayCommentGameGameEntity = amwayCommentGame.toGameEntity();
                    // read amwayComment.game.name
                    amwayCommentGameName = amwayCommentGame.getName();
                    // read amwayComment.game.tag
                    amwayCommentGameTag = amwayCommentGame.getTag();
                }
                if (amwayCommentComment != null) {
                    // read amwayComment.comment.star
                    amwayCommentCommentStar = amwayCommentComment.getStar();
                    // read amwayComment.comment.user
                    amwayCommentCommentUser = amwayCommentComment.getUser();
                }


                // read ("") + (amwayComment.game.star)
                floatAmwayCommentGameStar = ("") + (amwayCommentGameStar);


                if (amwayCommentCommentUser != null) {
                    // read amwayComment.comment.user.auth
                    amwayCommentCommentUserAuth = amwayCommentCommentUser.getAuth();
                    // read amwayComment.comment.user.name
                    amwayCommentCommentUserName = amwayCommentCommentUser.getName();
                    // read amwayComment.comment.user.icon
                    amwayCommentCommentUserIcon = amwayCommentCommentUser.getIcon();
                }


                if (amwayCommentCommentUserAuth != null) {
                    // read amwayComment.comment.user.auth.icon
                    amwayCommentCommentUserAuthIcon = amwayCommentCommentUserAuth.getIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.timeTv, floatAmwayCommentGameStar);
            BindingAdapters.setGameIcon(this.gameIcon, amwayCommentGameGameEntity);
            TextViewBindingAdapter.setText(this.gameNameTv, amwayCommentGameName);
            // 2 is passed straight through to setGameTags as its last argument.
            BindingAdapters.setGameTags(this.textTv, amwayCommentGameTag, 2);
            RatingBarBindingAdapter.setRating(this.ratingBar, amwayCommentCommentStar);
            TextViewBindingAdapter.setText(this.replyCountTv, amwayCommentCommentUserName);
            BindingAdapters.loadIcon(this.sdvUserAuth1, amwayCommentCommentUserAuthIcon);
            BindingAdapters.loadIcon(this.sdvUserAuth2, amwayCommentCommentUserIcon);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
