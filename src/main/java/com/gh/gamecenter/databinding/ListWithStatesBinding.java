/*
 * Binds a RelativeLayout holding a RecyclerView plus three included state layouts: loading, no
 * connection and no data. The three included bindings are observed as local fields 0 to 2. When
 * one reports a change, onFieldChange sets that include's dirty bit. executeBindings clears the
 * bits and runs each included binding's pending work. invalidateAll and hasPendingBindings also
 * cascade to the three children, so this binding counts as dirty whenever any child is.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ghyx.game.R;

public class ListWithStatesBinding extends MultiListBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;
    
    static {
        (sIncludes = new ViewDataBinding.IncludedLayouts(5)).setIncludes(0, new String[] { "reuse_loading", "reuse_no_connection", "reuse_none_data" }, new int[] { 1, 2, 3 }, new int[] { R.layout.reuse_loading, R.layout.reuse_no_connection, R.layout.reuse_none_data });
        (sViewsWithIds = new SparseIntArray()).put(R.id.list_rv, 4);
    }
    
    public ListWithStatesBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, ListWithStatesBinding.sIncludes, ListWithStatesBinding.sViewsWithIds));
    }
    
    private ListWithStatesBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // Three observed fields, one per included binding, numbered 0 to 2 as onFieldChange
        // dispatches them.
        super(bindingComponent, view, 3, (LoadingBinding) bindings[1], (NoConnectionBinding) bindings[2], (ReuseNoneDataBinding) bindings[3], (RecyclerView) bindings[4]);
        // Registers each included binding as a child of this one.
        this.setContainedBinding(this.headerBinding);
        this.setContainedBinding(this.footerBinding);
        this.setContainedBinding(this.emptyBinding);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    /**
     * Only property id 0 marks the loading include dirty, setting bit 0x1. Any other id returns
     * false and leaves the flags alone.
     */
    private boolean onChangeLoadingBinding(final LoadingBinding loadingBinding, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeNoConnectionBinding(final NoConnectionBinding noConnectionBinding, final int n) {
        if (n == 0) {
            synchronized (this) {
                // The no-connection include owns bit 0x4.
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeNoneDataBinding(final ReuseNoneDataBinding reuseNoneDataBinding, final int n) {
        if (n == 0) {
            synchronized (this) {
                // The no-data include owns bit 0x2.
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // Own flags are cleared first. Each included binding then runs its own pending bindings,
        // and this pass binds nothing else.
        ViewDataBinding.executeBindingsOn(this.headerBinding);
        ViewDataBinding.executeBindingsOn(this.footerBinding);
        ViewDataBinding.executeBindingsOn(this.emptyBinding);
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checked under the lock. The children are asked only when the own flags are already
            // clean.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // The first dirty child ends the check, so later children are not asked.
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        if (this.footerBinding.hasPendingBindings()) {
            return true;
        }
        if (this.emptyBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 is the full-rebind bit, kept above the three per-include bits 0x1, 0x2 and
            // 0x4.
            this.mDirtyFlags = 8L;
        }
        // Each child is invalidated too, so a full rebind reaches the included layouts as well.
        this.headerBinding.invalidateAll();
        this.footerBinding.invalidateAll();
        this.emptyBinding.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // For example, field 2 with property id 0 routes to the no-connection handler and sets
        // 0x4: flags 0x0 become 0x4 and true is returned. Field ids outside 0 to 2 return false.
        switch (n) {
            default: {
                return false;
            }
            case 2: {
                return this.onChangeNoConnectionBinding((NoConnectionBinding)o, n2);
            }
            case 1: {
                return this.onChangeNoneDataBinding((ReuseNoneDataBinding)o, n2);
            }
            case 0: {
                return this.onChangeLoadingBinding((LoadingBinding)o, n2);
            }
        }
    }
}
