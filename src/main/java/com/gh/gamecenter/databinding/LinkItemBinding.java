/*
 * Concrete binding for a ConstraintLayout link row with a name TextView and an arrow ImageView,
 * passed to ForumTopLinkItemBinding. The layout has no variables or observed fields. Binding
 * passes only reset the dirty flag that invalidateAll sets.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public class LinkItemBinding extends ForumTopLinkItemBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    /**
     * All bits stay set until the constructor's invalidateAll stores 1.
     */
    private long mDirtyFlags = -1L;
    
    static {
        // Slot 0 is the root and these ids fill slots 1 and 2, giving the 3 slots mapBindings
        // allocates.
        sViewsWithIds.put(R.id.linkNameTv, 1);
        sViewsWithIds.put(R.id.arrowIv, 2);
    }
    
    public LinkItemBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }
    
    private LinkItemBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // Passes the arrow from slot 2 before the name from slot 1.
        super(bindingComponent, view, 0, (ImageView) bindings[2], (TextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to bind. Clearing the flag ends the pending state that invalidateAll
            // started.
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
