/*
 * Binds a single GameIconView inside a FrameLayout root to a GameEntity. setGameEntity stores the
 * entity, sets dirty bit 0 and asks for a rebind. executeBindings later takes and clears the dirty
 * bits under the lock. If the entity bit or the full-rebind bit is set, it pushes the entity into
 * the icon through BindingAdapters.setGameIcon. The dirty word is shared by the setter,
 * invalidateAll and the binding pass, so every access to it is synchronized.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gh.common.binding.BindingAdapters;
import com.gh.common.view.GameIconView;
import com.gh.gamecenter.entity.GameEntity;

public class GameIconFrameBinding extends GameIconBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout rootLayout;
    /**
     * Starts with all bits set. The constructor's invalidateAll narrows it to bit 1 before any
     * binding pass runs.
     */
    private long mDirtyFlags = -1L;
    
    public GameIconFrameBinding(final DataBindingComponent bindingComponent, final View view) {
        // Two slots: slot 0 is the root FrameLayout and slot 1 is the icon. No ids are mapped, so
        // sViewsWithIds stays null.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, GameIconFrameBinding.sIncludes, GameIconFrameBinding.sViewsWithIds));
    }
    
    private GameIconFrameBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        super(bindingComponent, view, 0, (GameIconView) bindings[1]);
        // Tags on the icon and root are cleared once mapBindings has read them.
        this.icon.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        // Sets the full-rebind bit so the first pass pushes whatever entity is current.
        this.invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Snapshot and clear happen in one locked step. A setter running during the pass sets
            // fresh bits for the next pass instead of having them wiped.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final GameEntity gameEntity = this.mGameEntity;
        // bit 0: game entity changed, bit 1: full rebind
        if ((mDirtyFlags & 0x3L) != 0x0L) {
            // After construction the flags are 2, and after setGameEntity they are at least 1.
            // Either way 0x3 matches and the icon is refreshed.
            BindingAdapters.setGameIcon(this.icon, gameEntity);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    
    @Override
    public void setGameEntity(final GameEntity mGameEntity) {
        this.mGameEntity = mGameEntity;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Reports the change to observers under variable id 17 before scheduling the rebind.
        this.notifyPropertyChanged(17);
        super.requestRebind();
    }
    
    static {
        sViewsWithIds = null;
    }
}
