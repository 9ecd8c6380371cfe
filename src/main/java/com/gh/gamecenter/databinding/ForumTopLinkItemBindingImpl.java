/*
 * Sets up the top-link row, which holds a link name text and an arrow image, but has no variables
 * and never writes anything to its views. It only locates the views, hands them to the base class
 * and keeps the dirty-flag bookkeeping that the library expects.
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

public class ForumTopLinkItemBindingImpl extends ForumTopLinkItemBinding {

    private static final ViewDataBinding.IncludedLayouts mIncludes = null;
    private static final SparseIntArray mViewsWithIds = new SparseIntArray();
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1;

    static {
        // Neither child view carries a binding expression, so both are found by id: the name text
        // goes to slot 1 and the arrow to slot 2.
        mViewsWithIds.put(R.id.linkNameTv, 1);
        mViewsWithIds.put(R.id.arrowIv, 2);
    }

    public ForumTopLinkItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, mIncludes, mViewsWithIds));
    }

    private ForumTopLinkItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the arrow first and the name second, matching its parameter
        // order rather than slot order.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (TextView) bindings[1]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough as there is no variable; it only makes hasPendingBindings report
            // true until the next pass.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if ((this.mDirtyFlags != 0)) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // No variable ids belong to this layout, so every id is refused.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Clearing the flags is the whole pass; any text on linkNameTv has to be set on the view
        // directly by the caller.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

    }

}
