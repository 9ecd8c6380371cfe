/*
 * Data binding for a layout that consists of a single RecyclerView root, with no variables and no
 * observed fields. Each pass only clears its dirty bits, and setVariable accepts nothing.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerBinding3 extends RecyclerViewBinding3 {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = null;
    
    /**
     * Only bit 0x1, invalidate-all, is ever set apart from the constructor's initial -1.
     */
    private long dirtyFlags;
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so a pass just clears the bits.
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // No variable id is recognised, so every call returns false.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // There are no observed fields, so no change ever triggers a rebind.
        return false;
    }
    
    public RecyclerBinding3(final DataBindingComponent d, final View view) {
        // A 1-slot array: the RecyclerView is both the root and the only mapped view.
        this(d, view, ViewDataBinding.mapBindings(d, view, 1, RecyclerBinding3.INCLUDES, RecyclerBinding3.VIEW_IDS));
    }
    
    private RecyclerBinding3(final DataBindingComponent d, final View view, final Object[] array) {
        // A local field count of 0 matches the absence of observed fields.
        super(d, view, 0, (RecyclerView)array[0]);
        this.dirtyFlags = -1L;
        (this.recyclerView).setTag((Object)null);
        this.setRootTag(view);
        // Replaces the initial -1 with the single invalidate bit and requests a first pass.
        this.invalidateAll();
    }
}
