/*
 * Binds a layout whose only mapped view is its ConstraintLayout root, which it passes to
 * ConstraintLayoutBinding as rootLayout. There are no variables or observed fields, so a binding
 * pass only clears the dirty flag.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RootOnlyBinding extends ConstraintLayoutBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits stay set until the constructor's invalidateAll stores 1. hasPendingBindings then
     * stays true until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;
    
    static {
        sViewsWithIds = null;
    }
    
    public RootOnlyBinding(final DataBindingComponent bindingComponent, final View view) {
        // One slot, the root at index 0. No ids are mapped.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, RootOnlyBinding.sIncludes, RootOnlyBinding.sViewsWithIds));
    }
    
    private RootOnlyBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[0]);
        // rootLayout is the superclass field filled from slot 0, and its tag is cleared once
        // mapping is done.
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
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
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
}
