/*
 * Concrete binding for game_gallery_slide_item, which declares no variables. It finds the
 * container and the three RecyclerViews by id once and hands them to the base class. Nothing on
 * them is bound afterwards: setVariable rejects every id, and executeBindings only resets the
 * dirty flags. Adapters and content for the lists must be set by the caller through the public
 * fields.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public class GameGallerySlideItemBindingImpl extends GameGallerySlideItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the FrameLayout root; the container and the three lists take slots 1 to 4,
        // giving 5 slots in total.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(com.ghyx.game.R.id.firstRecyclerView, 2);
        sViewsWithIds.put(com.ghyx.game.R.id.secondRecyclerView, 3);
        sViewsWithIds.put(com.ghyx.game.R.id.thirdRecyclerView, 4);
    }
    private final android.widget.FrameLayout rootLayout;

    public GameGallerySlideItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private GameGallerySlideItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.gh.common.view.AutoScrollRecyclerViewContainerView) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        );
        // The root's tag is cleared before setRootTag stores this binding on it.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the single dirty bit and stands for a full rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Always false, because this layout declares no variables.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags lets hasPendingBindings report false; there is nothing else to
        // evaluate.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
