/*
 * Supplies the ItemGameDetailBigEventBinding base with a time TextView and a content TextView
 * under a ConstraintLayout root, binding no data. Construction maps ids to slots 1 and 2 and
 * passes them to the base. It then tags the root with this binding and schedules a pass that only
 * clears the dirty flags.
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

public class TimeContentItemBinding extends ItemGameDetailBigEventBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.timeTv, 1);
        sViewsWithIds.put(R.id.contentTv, 2);
    }

    /**
     * -1 keeps hasPendingBindings true until the first executeBindings.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout;

    public TimeContentItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root at 0, timeTv at 1 and contentTv at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to apply, so the pass only marks the binding clean.
            mDirtyFlags = 0;
        }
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
            // Any nonzero value marks the binding dirty.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // No variables exist here, so every id returns false.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(
        final int localFieldId, final Object object, final int fieldId
    ) {
        return false;
    }

    //নির্মাতা
    private TimeContentItemBinding(
        @Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings
    ) {
        // Slot 2 (contentTv) comes first, then slot 1 (timeTv), matching the base constructor's
        // parameters.
        super(bindingComponent, root, 0
        // views
            , (TextView)bindings [2], (TextView)bindings [1]);
        // Slot 0 is the root, so the layout's root must be a ConstraintLayout for this cast to
        // succeed.
        this.rootLayout = (ConstraintLayout)bindings [0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which clears the flags.
        invalidateAll();
    }

}
