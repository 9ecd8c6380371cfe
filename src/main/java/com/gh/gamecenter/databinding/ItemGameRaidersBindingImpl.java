/*
 * Binds a row layout that has no data variables: it only locates the title, content, divider line
 * and time views and hands them to its parent binding, so its binding pass does nothing but clear
 * the pending state. The constructor maps the views, clears the root tag and calls invalidateAll,
 * which sets the single dirty bit and schedules a rebind. executeBindings then resets that bit, so
 * hasPendingBindings turns false until the next invalidation.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public class ItemGameRaidersBindingImpl extends ItemGameRaidersBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings returns; slot 0 is the root,
        // so these four ids fill slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleTv, 1);
        sViewsWithIds.put(R.id.contentTv, 2);
        sViewsWithIds.put(com.ghyx.game.R.id.line, 3);
        sViewsWithIds.put(com.ghyx.game.R.id.timeTv, 4);
    }
    private final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set, so the binding reports pending work even before invalidateAll
     * runs; 0x1 is the only bit this class sets itself.
     */
    private long mDirtyFlags = -1L;

    public ItemGameRaidersBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 5 sizes the slot array: the root plus the four views listed in the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemGameRaidersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (android.view.View) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The root's own tag is cleared first, and setRootTag then records this binding on the
        // root view so a later bind on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // No variable id belongs to this layout, so every id is rejected, and false tells the
        // caller the value was not applied.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // no bound variables; only the pending flags are cleared
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
