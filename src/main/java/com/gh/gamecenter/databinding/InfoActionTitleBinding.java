/*
 * Concrete binding for a ConstraintLayout row holding info, action and title TextViews. The layout
 * declares no variables. The constructor maps the views once and hands them to
 * ItemGameInfoBinding. Every later binding pass only clears the dirty flag.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public class InfoActionTitleBinding extends ItemGameInfoBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    /**
     * All bits stay set until the constructor's invalidateAll stores 1.
     */
    private long mDirtyFlags = -1L;
    
    static {
        // Slot 0 is the root and these ids fill slots 1 to 3, which is why mapBindings is sized 4.
        sViewsWithIds.put(R.id.infoTv, 1);
        sViewsWithIds.put(R.id.actionTv, 2);
        sViewsWithIds.put(R.id.titleTv, 3);
    }
    
    public InfoActionTitleBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }
    
    private InfoActionTitleBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // Passes slot 2 (actionTv), then slot 1 (infoTv), then slot 3 (titleTv), in that order.
        super(bindingComponent, view, 0, (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to push. Clearing the flag makes hasPendingBindings false until the
            // next invalidateAll.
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Returns false for every variable id, so setVariable calls on this layout change nothing.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
}
