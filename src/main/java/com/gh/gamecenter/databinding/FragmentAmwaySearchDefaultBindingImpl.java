/*
 * Concrete binding for the default search fragment layout. Its only bound content is the included
 * search layout, whose binding it wraps and keeps in step. Invalidation and pending checks are
 * passed down to the child binding. A change that the child reports with field id 0 marks this
 * binding dirty. Each pass here runs the child's pending bindings.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public class FragmentAmwaySearchDefaultBindingImpl extends FragmentAmwaySearchDefaultBinding {

    private static final ViewDataBinding.IncludedLayouts mIncludes;
    private static final SparseIntArray mViewsWithIds;
    private final ConstraintLayout mboundView0;

    static {
        // Three slots: 0 is the root, 1 the included search layout and 2 the no-data container.
        mIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The include sits under the root view at index 0 and is created in slot 1 as a binding of
        // fragment_search_default.
        mIncludes.setIncludes(0, new String[]{"fragment_search_default"}, new int[]{1}, new int[]{R.layout.fragment_search_default});
        mViewsWithIds = new SparseIntArray();
        mViewsWithIds.put(R.id.noDataContainer, 2);
    }

    private long mDirtyFlags = -1;

    public FragmentAmwaySearchDefaultBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, mIncludes, mViewsWithIds));
    }

    private FragmentAmwaySearchDefaultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 lets the child binding be observed as local field 0, which
        // onFieldChange expects.
        super(bindingComponent, root, 1, (LinearLayout) bindings[2], (FragmentSearchDefaultBinding) bindings[1]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        // The child is invalidated too, so a full refresh also redraws the included layout.
        this.searchDefault.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if ((this.mDirtyFlags != 0)) {
                return true;
            }
        }
        // Reports pending work if either this binding or the child still has some; the child is
        // checked outside this object's lock.
        if (this.searchDefault.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onSearchChanged((FragmentSearchDefaultBinding) object, fieldId);
        }
        return false;
    }

    private boolean onSearchChanged(FragmentSearchDefaultBinding searchDefault, int fieldId) {
        // Only field id 0 counts; other ids from the child return false and leave the flags
        // unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Runs the child's bindings in every pass, whatever the flags held, since this binding has
        // no bound views of its own.
        executeBindingsOn(searchDefault);
    }

}
