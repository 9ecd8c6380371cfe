/*
 * Binds a GameEntity to a home game row: the icon, an image taken from the entity's home setting,
 * the name, and a score text whose visibility depends on three conditions. setGameEntity stores
 * the entity, sets bit 0x1 and schedules a rebind, invalidateAll sets 0x2, and executeBindings
 * takes and clears these flags under the lock before reading the entity. Inside executeBindings,
 * bits 0x4, 0x8, 0x10 and 0x20 live only in the local copy and record each branch. As a result,
 * the score shows only when showComment is true, commentCount is at least 3 and star is at least
 * 7.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;
import com.gh.gamecenter.entity.GameEntity;

public class HomeGameItemBindingImpl extends HomeGameItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views that have ids but no bound value fill slots 5 to 9; slots 0 to 4 are the root and
        // the four views written in executeBindings.
        sViewsWithIds.put(R.id.game_info_container, 5);
        sViewsWithIds.put(R.id.game_icon_container, 6);
        sViewsWithIds.put(R.id.game_brief, 7);
        sViewsWithIds.put(R.id.game_tags, 8);
        sViewsWithIds.put(R.id.video_play, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // variables
    // 0x1: gameEntity changed, 0x2: full rebind
    private long mDirtyFlags = -1L;

    public HomeGameItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover indices 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private HomeGameItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (com.gh.common.view.GameIconView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            );
        this.gameIcon.setTag(null);
        this.gameImage.setTag(null);
        this.gameName.setTag(null);
        this.gameScore.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The initial -1 is replaced with 0x2 so the first pass binds every view, even with no
        // entity set.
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
    public void setGameEntity(@Nullable GameEntity GameEntity) {
        // The field is written before the flag so the scheduled pass reads the new entity; null is
        // allowed and yields the empty defaults.
        this.mGameEntity = GameEntity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed under the lock, so a set that arrives afterwards raises
        // 0x1 again and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GameEntity gameEntity = mGameEntity;
        java.lang.String homeSettingImage = null;
        com.gh.gamecenter.entity.HomeSetting homeSetting = null;
        float gameEntityStar = 0f;
        boolean gameEntityShowComment = false;
        java.lang.String gameEntityName = null;
        java.lang.String gameEntityStarJavaLangString = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null entity, showComment stays false, the name and image stay null, and
                // star stays 0f, which gives the text "0.0".
                if (gameEntity != null) {
                    // read gameEntity.homeSetting
                    homeSetting = gameEntity.getHomeSetting();
                    // read gameEntity.star
                    gameEntityStar = gameEntity.getStar();
                    // read gameEntity.showComment
                    gameEntityShowComment = gameEntity.getShowComment();
                    // read gameEntity.name
                    gameEntityName = gameEntity.getName();
                }
                // 0x8: showComment is set, 0x4: it is not
                if ((dirtyFlags & 0x3L) != 0) {
                    // The branch bit lets the comment count be read only when showComment is true;
                    // otherwise getCommentCount is never called.
                    if(gameEntityShowComment) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                if(homeSetting != null) {
                    // read gameEntity.homeSetting.image
                    homeSettingImage = homeSetting.getImage();
                }

                // read gameEntity.star + ""
                gameEntityStarJavaLangString = (gameEntityStar) + ("");
        }

        // read gameEntity.commentCount >= 3, only needed when showComment is set
        boolean enoughComments = (dirtyFlags & 0x8L) != 0
                && (gameEntity != null ? gameEntity.getCommentCount() : 0) >= 3;
        if ((dirtyFlags & 0x3L) != 0) {
            // The check is forced false when showComment is unset, and the next step records 0x20
            // for showComment with at least 3 comments or 0x10 otherwise, so 5 comments give 0x20
            // and 2 give 0x10.
            if (!gameEntityShowComment) {
                enoughComments = false;
            }
            // 0x20: showComment with at least 3 comments, 0x10: otherwise
            if (enoughComments) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        else {
            enoughComments = false;
        }
        // The star test runs only under 0x20, so a high star alone never shows the score.
        boolean highStar = (dirtyFlags & 0x20L) != 0 && gameEntityStar >= 7.0F;
        // showComment && commentCount >= 3 && star >= 7
        boolean showScore = false;
        // For example, showComment true with 5 comments and star 7.5 makes showScore true, while
        // the same with star 6.9, or with only 2 comments, makes it false.
        if ((dirtyFlags & 0x3L) != 0 && enoughComments) {
            showScore = highStar;
        }

        if ((dirtyFlags & 0x3L) != 0) {

            com.gh.common.databind.BindingAdapters.setGameIcon(this.gameIcon, gameEntity);
            com.gh.common.databind.BindingAdapters.loadImage(this.gameImage, homeSettingImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gameName, gameEntityName);
            // Visibility is set first, and the text is filled even while hidden, so the view
            // already holds the current star whenever a later pass makes it visible.
            com.gh.common.databind.BindingAdapters.setVisible(this.gameScore, Boolean.valueOf(showScore));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gameScore, gameEntityStarJavaLangString);
        }
    }
}
