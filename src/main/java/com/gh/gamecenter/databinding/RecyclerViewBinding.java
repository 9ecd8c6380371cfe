/*
 * Wraps a layout holding one RecyclerView inside a ConstraintLayout root and has no variables, so
 * a bind does nothing beyond clearing the change flag. The recycler view is found by id through
 * viewsWithIds and passed to the superclass; the root is kept here.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ghyx.game.R;

public class RecyclerViewBinding extends PhotoPosterFragmentBinding {private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags;
    static  {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.recycler_view, 1);
}

    private final ConstraintLayout rootLayout;

    public RecyclerViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // There are two slots: the root at 0 and the recycler view at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2 , includes, viewsWithIds));
    }

    private RecyclerViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            );
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag. hasPendingBindings is therefore true only between
            // invalidateAll and the next executeBindings.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write to the views, so clearing the flags under the lock is the
        // whole bind.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
}
