/*
 * Binds a layout whose root LinearLayout holds one CheckedTextView, found by id and passed to the
 * superclass. The binding has no variables: executeBindings only clears the dirty flag,
 * setVariable reports every id as not set, and field changes never request a rebind. The flag
 * still tracks whether a rebind is pending, so hasPendingBindings is true from construction until
 * the first pass runs.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public class SizeItemBinding extends CheckedTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // size_tv takes slot 1; slot 0 is the root layout.
        sViewsWithIds.put(R.id.size_tv, 1);
    }

    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set, before invalidateAll replaces the value with 1.
     */
    private long mDirtyFlags = -1L;

    public SizeItemBinding(DataBindingComponent bindingComponent, View root) {
        // The count 2 covers the root at index 0 and the text view at index 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SizeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (CheckedTextView) bindings[1]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is written to the views; the pass only marks that no rebind is pending.
            this.mDirtyFlags = 0L;
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit suffices, since there is no entity bit to keep apart.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Always false, whatever the id, so callers passing a variable see it rejected.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
