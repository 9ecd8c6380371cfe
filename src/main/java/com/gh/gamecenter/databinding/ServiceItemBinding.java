/*
 * Binds a service row of two TextViews under a ConstraintLayout root and has no bound variables.
 * The constructor maps three slots, passes the two text views to the parent and marks the binding
 * dirty; executeBindings only clears that mark.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public class ServiceItemBinding extends ItemGameDetailLatestServiceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Both child views are found by id; slot 0 is the root, which makes the three slots
        // requested from mapBindings.
        sViewsWithIds.put(R.id.timeTv, 1);
        sViewsWithIds.put(R.id.serviceNameTv, 2);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ServiceItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ServiceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (serviceNameTv) is passed before slot 1 (timeTv).
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit makes hasPendingBindings report true until the next pass runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Every variable id is rejected, so setVariable returns false for any input, including
        // null.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so field changes never request a rebind.
        return false;
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        // No bound variables; only the pending state is cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
