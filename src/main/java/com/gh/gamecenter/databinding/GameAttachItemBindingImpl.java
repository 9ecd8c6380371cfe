/*
 * Fills the game_attach_item views from one GameEntity: setGameEntity stores the entity and sets
 * dirty bit 0x1, invalidateAll sets bit 0x2, and either bit in the 0x3 mask makes executeBindings
 * redo every view. executeBindings reads name, star and comment count from the entity, or uses
 * null, 0 and 0 when it is null. It sets the icon and name, writes the star as text into the score
 * view, and shows that view only when there are more than 3 comments and the star is at least 7.
 * mDirtyFlags is shared by all these methods and is read and written under this object's lock.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;
import com.gh.gamecenter.entity.GameEntity;

public class GameAttachItemBindingImpl extends GameAttachItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 4 and 5 come from this id table; slots 1 to 3 are the icon, name and score views
        // whose tags the constructor clears, and slot 0 is the root.
        sViewsWithIds.put(R.id.game_icon_container, 4);
        sViewsWithIds.put(R.id.game_tags, 5);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Bit 0x1 marks a changed entity and 0x2 a full invalidation; starting with every bit set
     * makes the binding pending from the start.
     */
    private long mDirtyFlags = -1L;

    public GameAttachItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private GameAttachItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.gh.common.view.GameIconView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags on the three views that have expressions, after mapBindings has read
        // them.
        this.gameIcon.setTag(null);
        this.gameNameTv.setTag(null);
        this.gameScoreTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses 0x2 so it stays separate from the 0x1 bit set by setGameEntity; both fall
                // inside the 0x3 mask checked in executeBindings.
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
    public void setGameEntity(GameEntity GameEntity) {
        // Stores the field first, then flags it under the lock, so a rebind that reads mGameEntity
        // after seeing bit 0x1 gets the new value.
        this.mGameEntity = GameEntity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only the gameEntity id is accepted; the cast throws ClassCastException if the value is
        // not a GameEntity, and every other id returns false.
        if (com.gh.gamecenter.BR.gameEntity == variableId) {
            setGameEntity((GameEntity) variable);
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
        java.lang.String gameEntityNameGameName = null;
        boolean gameEntityCommentCount3Boolean = false;
        float gameEntityStar = 0f;
        int gameEntityCommentCount = 0;
        java.lang.String gameEntityNameGameScoreTvAndroidStringJavaLangString = null;
        com.gh.gamecenter.entity.GameEntity gameEntity = mGameEntity;

        // Runs on either the entity bit or the invalidate bit; with no other dirty bits defined,
        // every rebind recomputes all values.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null entity leaves name null, star 0 and comment count 0, so the score view
                // ends up hidden with the text "0.0".
                if (gameEntity != null) {
                    // read gameEntity.name
                    gameEntityNameGameName = gameEntity.getName();
                    // read gameEntity.star
                    gameEntityStar = gameEntity.getStar();
                    // read gameEntity.commentCount
                    gameEntityCommentCount = gameEntity.getCommentCount();
                }


                // read "" + (gameEntity.star)
                gameEntityNameGameScoreTvAndroidStringJavaLangString = "" + (gameEntityStar);
                // read gameEntity.commentCount > 3
                gameEntityCommentCount3Boolean = (gameEntityCommentCount) > (3);
            // Bits 0x8 and 0x4 record which branch was taken in the local copy only; nothing later
            // in this method reads them.
            if((dirtyFlags & 0x3L) != 0) {
                if(gameEntityCommentCount3Boolean) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read gameEntity.commentCount > 3 ? gameEntity.star >= 7 : false
                gameEntityCommentCount3Boolean = gameEntityCommentCount3Boolean ? (gameEntityStar >= (7f)) : false;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The icon adapter receives the entity even when it is null.
            com.gh.common.databind.BindingAdapters.setGameIcon(this.gameIcon, gameEntity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gameNameTv, gameEntityNameGameName);
            com.gh.common.databind.BindingAdapters.setVisible(this.gameScoreTv, gameEntityCommentCount3Boolean);
            // The text is set even when the view is hidden, so it is ready if visibility changes
            // on a later rebind.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gameScoreTv, gameEntityNameGameScoreTvAndroidStringJavaLangString);
        }
    }
}
