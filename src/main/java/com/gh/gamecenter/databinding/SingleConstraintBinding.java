/*
 * Binds a layout that is only a ConstraintLayout, and passes that root to the
 * HomeDividerItemBinding base class as its divider layout. It has no variables or observed fields.
 * The binding marks itself dirty when created, and its only rebind work is clearing that state.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SingleConstraintBinding extends HomeDividerItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because the only bound view is the root itself, which takes slot 0.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public SingleConstraintBinding(DataBindingComponent bindingComponent, View root) {
        // 1 slot, which holds just the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SingleConstraintBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
        );
        // The divider layout is the root, so clearing its layout tag here lets setRootTag record
        // this binding on it.
        this.dividerLayout.setTag(null);
        setRootTag(root);
        // Starts dirty and schedules a pass, and hasPendingBindings stays true until that pass
        // runs.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing to bind, a pass only resets the flags.
            mDirtyFlags = 0;
        }
    }
}
