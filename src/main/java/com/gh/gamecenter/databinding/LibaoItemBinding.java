/*
 * Concrete ItemGameLibaoBinding for a layout that has view references but no binding expressions.
 * mapBindings finds the views, and the private constructor passes them to the superclass.
 * executeBindings only clears the pending flag that invalidateAll sets. setVariable accepts no
 * variable and onFieldChange reports no change, so the binding never updates its views on its own.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public class LibaoItemBinding extends ItemGameLibaoBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps seven ids to slots 1 to 7 of the eight-slot array; the private constructor reorders the
     * slots to match the superclass parameter list.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.libaoNameTv, 1);
        viewsWithIds.put(R.id.progressContainer, 2);
        viewsWithIds.put(R.id.libaoSchedulePb, 3);
        viewsWithIds.put(R.id.remainingTv, 4);
        viewsWithIds.put(R.id.libaoCodeTv, 5);
        viewsWithIds.put(R.id.contentTv, 6);
        viewsWithIds.put(R.id.receiveTv, 7);
    }

    public LibaoItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    private long dirtyFlags = -1;

    @Override
    protected void executeBindings() {
        // With nothing to bind, a pass only resets the flag, so hasPendingBindings returns false
        // until the next invalidateAll.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private LibaoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[1]
                , (android.widget.ProgressBar) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[4]
                );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Every id is rejected, so callers get false for any variable.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object input, int dataBindingComponent) {
        return false;
    }
}
