/*
 * Binds one AmwayCommentEntity to a row of views and keeps mDirtyFlags as the state shared by its
 * calls, guarded by synchronizing on this binding. setAmwayComment stores the entity, sets bit 0x1
 * and schedules a rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears those
 * flags, then walks the entity's game, comment, user and auth objects with null checks. It pushes
 * the results into text, image, tag and rating adapters. No fields are observed, so edits made
 * inside the entity show up only after another set or invalidate.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public class HomeAmwayItemBindingImpl extends HomeAmwayItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views that have ids but no bound value fill slots 9 to 16 of the array built by
        // mapBindings; slots 0 to 8 hold the root and the views that executeBindings writes to.
        sViewsWithIds.put(R.id.amway_background, 9);
        sViewsWithIds.put(R.id.amway_score_icon, 10);
        sViewsWithIds.put(R.id.rating_block, 11);
        sViewsWithIds.put(R.id.content, 12);
        sViewsWithIds.put(R.id.user_icon_container, 13);
        sViewsWithIds.put(com.ghyx.game.R.id.sdv_user_badge, 14);
        sViewsWithIds.put(R.id.rating_name, 15);
        sViewsWithIds.put(R.id.all, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout5;
    // variables
    // 0x1: amwayComment changed, 0x2: full rebind
    private long mDirtyFlags = -1L;

    public HomeAmwayItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 17 gives indices 0 to 16, covering every slot the private constructor
        // reads, up to slot 16 for the all view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private HomeAmwayItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observable fields to track, which matches
        // onFieldChange returning false; each cast hands a slot to the base fields in parameter
        // order, so reordering these arguments would give views to the wrong fields.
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
        // Tags are cleared on the nine views taken from slots 0 to 8 once they are held in fields;
        // the views from slots 9 to 16 were found by id and are left alone.
        this.commentView.setTag(null);
        this.gameIcon.setTag(null);
        this.replyView.setTag(null);
        this.likeView.setTag(null);
        this.rootLayout5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout5.setTag(null);
        this.ratingBar.setTag(null);
        this.screenshotTwo.setTag(null);
        this.screenshotThree.setTag(null);
        this.authorView.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts at -1 but is replaced with 0x2 here, so the first executeBindings
        // fills every view even before setAmwayComment is called, showing the null defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites instead of ORing, which can drop a pending 0x1; 0x2 alone still
                // passes the 0x3 mask in executeBindings, so a full pass runs either way.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the initial -1, until executeBindings zeroes the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setAmwayComment(@Nullable com.gh.gamecenter.entity.AmwayCommentEntity AmwayComment) {
        // The field is written before the dirty bit so the scheduled pass reads the new entity;
        // null is accepted and binds the empty defaults.
        this.mAmwayComment = AmwayComment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only the amwayComment id is handled, returning true; any other id changes nothing and
        // returns false, and a value of the wrong type throws ClassCastException at the cast.
        if (com.gh.gamecenter.BR.amwayComment == variableId) {
            setAmwayComment((com.gh.gamecenter.entity.AmwayCommentEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change is ever reported from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a set that arrives during binding
        // leaves a fresh bit and causes another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.gh.gamecenter.entity.AmwayCommentEntity amwayComment = this.mAmwayComment;
        java.util.List<com.gh.gamecenter.entity.TagStyleEntity> amwayCommentGameTag1 = null;
        float amwayCommentGameStar = 0f;
        com.gh.gamecenter.entity.Auth amwayCommentCommentUserAuth = null;
        com.gh.gamecenter.entity.GameEntity amwayCommentGameToGameEntity = null;
        java.lang.String amwayCommentGameName = null;
        com.gh.gamecenter.entity.AmwayCommentEntity.Game amwayCommentGame = null;
        java.lang.String amwayCommentGameStarJavaLangString = null;
        com.gh.gamecenter.entity.RatingComment amwayCommentComment = null;
        java.lang.String amwayCommentCommentUserIcon = null;
        int amwayCommentCommentStar = 0;
        java.lang.String amwayCommentCommentUserName = null;
        com.gh.gamecenter.entity.UserEntity amwayCommentCommentUser = null;
        java.lang.String amwayCommentCommentUserAuthIcon = null;

        // Either bit, a new entity (0x1) or a full rebind (0x2), runs the whole read, and both
        // lead to the same work because there is only one variable.
        if ((dirtyFlags & 0x3L) != 0) {



                    // Each level is read only when its parent is non-null, so a missing link
                    // leaves the locals at null, 0 or 0f, and a null entity binds empty texts, a
                    // zero rating and null icon paths.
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
                        amwayCommentGameToGameEntity = amwayCommentGame.toGameEntity();
                        // read amwayComment.game.name
                        amwayCommentGameName = amwayCommentGame.getName();
                        // read amwayComment.game.tag
                        amwayCommentGameTag1 = amwayCommentGame.getTag();
                    }
                    if (amwayCommentComment != null) {
                        // read amwayComment.comment.user
                        amwayCommentCommentUser = amwayCommentComment.getUser();
                        // read amwayComment.comment.star
                        amwayCommentCommentStar = amwayCommentComment.getStar();
                    }


                    // read amwayComment.game.star + ""
                    amwayCommentGameStarJavaLangString = (amwayCommentGameStar) + ("");


                    if (amwayCommentCommentUser != null) {
                        // read amwayComment.comment.user.auth
                        amwayCommentCommentUserAuth = amwayCommentCommentUser.getAuth();
                        // read amwayComment.comment.user.name
                        amwayCommentCommentUserName = amwayCommentCommentUser.getName();
                        // read amwayComment.comment.user.icon
                        amwayCommentCommentUserIcon = amwayCommentCommentUser.getIcon();
                    }
                // The auth icon stays null when either the user or its auth is missing, and
                // loadIcon receives that null as is.
                if(amwayCommentCommentUserAuth != null) {
                    // read amwayComment.comment.user.auth.icon
                    amwayCommentCommentUserAuthIcon = amwayCommentCommentUserAuth.getIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // commentView shows the game star through float concatenation, so 8.5f gives "8.5" and
            // a missing game gives "0.0"; replyView gets the game name and likeView the game tags.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentView, amwayCommentGameStarJavaLangString);
            com.gh.common.databind.BindingAdapters.setGameIcon(this.gameIcon, amwayCommentGameToGameEntity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.replyView, amwayCommentGameName);
            com.gh.common.databind.BindingAdapters.setGameTags(this.likeView, amwayCommentGameTag1, 2);
            // The comment's int star is widened to float for the rating bar, so 4 is shown as 4.0.
            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingBar, amwayCommentCommentStar);
            // screenshotTwo gets the auth icon and screenshotThree the user icon, while authorView
            // gets the user name.
            com.gh.common.databind.BindingAdapters.loadIcon(this.screenshotTwo, amwayCommentCommentUserAuthIcon);
            com.gh.common.databind.BindingAdapters.loadIcon(this.screenshotThree, amwayCommentCommentUserIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorView, amwayCommentCommentUserName);
        }
    }
}
