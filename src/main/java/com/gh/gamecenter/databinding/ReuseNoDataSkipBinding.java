/*
 * Fills the LinearTextBinding base with the root LinearLayout and two TextViews of a no-data
 * layout, binding no data variables. The public constructor maps the tree into three slots. The
 * private constructor passes them to the base and schedules a first pass. executeBindings only
 * clears mDirtyFlags.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public class ReuseNoDataSkipBinding extends LinearTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The hint text maps to slot 1 and the button text to slot 2. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reuse_nodata_skip_tv_hint, 1);
        sViewsWithIds.put(R.id.reuse_nodata_skip_tv_btn, 2);
    }


    public ReuseNoDataSkipBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root at 0 and the two ids at 1 and 2.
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // No variables are declared, so every id is reported as not set.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(
        final int localFieldId, final Object object, final int fieldId
    ) {
        return false;
    }

    // নির্মাতা
    private ReuseNoDataSkipBinding(
        @Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings
    ) {
        // The root LinearLayout in slot 0 goes to the base as a view, and the two texts follow as
        // slot 2 and then slot 1.
        super(bindingComponent, root, 0
        // views
            , (LinearLayout)bindings [0], (TextView)bindings [2], (TextView)bindings [1]);
        // container is the base's field for slot 0, so this clears the root's tag.
        this.container.setTag(null);
        setRootTag(root);
        // Sets the flags to 1 and schedules the first pass.
        invalidateAll();
    }
    /**
     * Starts at -1 so the binding reads as pending until the first pass. It is declared after the
     * constructor but still initialized before the constructor body runs, because field
     * initializers run right after super returns.
     */
    private long mDirtyFlags = -1;

}
