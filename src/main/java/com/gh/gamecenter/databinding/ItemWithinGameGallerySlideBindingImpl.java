/*
 * Binds one gallery slide. setGameEntity, or setVariable with the gameEntity id, stores the entity
 * and sets bit 0x1. executeBindings passes that entity to BindingAdapters.setGameIcon for the
 * single icon view. The root FrameLayout and the icon are the only mapped views. sViewsWithIds is
 * null because no view is reached by id alone.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.gh.common.databind.BindingAdapters;

public class ItemWithinGameGallerySlideBindingImpl extends ItemWithinGameGallerySlideBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    /**
     * 0x1 marks a new entity and 0x2 a full rebind. Starting at -1L marks the binding as pending
     * from the start.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.FrameLayout rootLayout;

    public ItemWithinGameGallerySlideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: the root at 0 and the icon at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemWithinGameGallerySlideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.gh.common.view.GameIconView) bindings[1]
            );
        // Clears the marker tags on the icon and root once they are mapped.
        this.gameIcon.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full rebind needs only 0x2, because the single binding tests the 0x3 mask.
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
    public void setGameEntity(com.gh.gamecenter.entity.GameEntity GameEntity) {
        this.mGameEntity = GameEntity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces property id 28 to Observable listeners before scheduling the rebind.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only the gameEntity id is accepted. A value of another type fails the cast with
        // ClassCastException, and any other id returns false.
        if (com.gh.gamecenter.BR.gameEntity == variableId) {
            setGameEntity((com.gh.gamecenter.entity.GameEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under one lock, so an entity set during binding is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // gameEntity
        com.gh.gamecenter.entity.GameEntity gameEntity = mGameEntity;

        // The entity is passed even when null, so clearing it still reaches setGameIcon on the
        // next pass.
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.setGameIcon(this.gameIcon, gameEntity);
        }
    }
}
