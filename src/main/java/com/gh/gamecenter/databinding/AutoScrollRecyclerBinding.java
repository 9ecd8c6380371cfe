/*
 * Binds a layout whose FrameLayout root holds a container and three RecyclerViews, and passes
 * those views to the RecyclerContainerBinding base class. The binding has no variables, so a
 * rebind does nothing except clear its dirty state. The public constructor maps the view tree
 * once, and the private one stores the views and queues the first rebind.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.view.AutoScrollRecyclerViewContainerView;
import com.ghyx.game.R;

public class AutoScrollRecyclerBinding extends RecyclerContainerBinding {

    /**
     * There are no included layouts, so mapBindings builds no nested bindings for this view tree.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so these views
        // fill slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.firstRecyclerView, 2);
        sViewsWithIds.put(R.id.secondRecyclerView, 3);
        sViewsWithIds.put(R.id.thirdRecyclerView, 4);
    }

    private final FrameLayout rootLayout;

    private long mDirtyFlags = -1L;

    public AutoScrollRecyclerBinding(DataBindingComponent bindingComponent, View root) {
        // The count 5 must stay one greater than the highest slot used in sViewsWithIds, or slot 4
        // would fall outside the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AutoScrollRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AutoScrollRecyclerViewContainerView) bindings[1]
                , (RecyclerView) bindings[2]
                , (RecyclerView) bindings[3]
                , (RecyclerView) bindings[4]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the tag that mapBindings read from the root; setRootTag then stores this binding
        // on the root so later lookups can find it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and schedules executeBindings, so a new binding starts out
        // pending.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value, including the initial -1, counts as work still to do.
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
            // No expressions are bound, so executing only resets the flags, and hasPendingBindings
            // turns false.
            mDirtyFlags = 0;
        }
    }
}
