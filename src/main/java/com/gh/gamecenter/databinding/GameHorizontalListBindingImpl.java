/*
 * Holds the views of a horizontal game list layout: a remark line placeholder and a RecyclerView,
 * found by id at slots 1 and 2, with the root at slot 0. The layout declares no variables and no
 * expressions. setVariable therefore refuses every id, and executeBindings only clears the dirty
 * bits; nothing here fills the list.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ghyx.game.R;

public class GameHorizontalListBindingImpl extends GameHorizontalListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No included layouts; three slots cover the root and the two id-mapped views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fake_remark_line, 1);
        sViewsWithIds.put(R.id.horizontal_rv, 2);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Nonzero until the first pass, so hasPendingBindings reports true right after construction.
     */
    private long mDirtyFlags = -1L;

    public GameHorizontalListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private GameHorizontalListBindingImpl(DataBindingComponent bindingComponent, View root,
                                          Object[] bindings) {
        // Local field count 0: nothing is observed, so onFieldChange always returns false.
        super(
                bindingComponent,
                root,
                0,
                (View) bindings[1],
                (RecyclerView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit 0x1 stands for a full invalidation; no other bit is ever set.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Every variable id is refused and the method returns false.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing the flags is the whole pass, and it makes hasPendingBindings return false
            // afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
