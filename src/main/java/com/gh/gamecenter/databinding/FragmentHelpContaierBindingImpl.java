/*
 * Concrete binding for the help container layout. Every view is found by id, and since there are
 * no variables or bound expressions, a binding pass only clears the dirty flag.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;
import com.google.android.material.appbar.AppBarLayout;

public class FragmentHelpContaierBindingImpl extends FragmentHelpContaierBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 11 cover every child view with an id; slot 0 is the root FrameLayout.
        sViewsWithIds.put(R.id.include_none_data, 1);
        sViewsWithIds.put(R.id.include_no_connection, 2);
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.recommend_subject_container, 4);
        sViewsWithIds.put(R.id.search_bar, 5);
        sViewsWithIds.put(R.id.search_background, 6);
        sViewsWithIds.put(R.id.search_input, 7);
        sViewsWithIds.put(R.id.delete_button, 8);
        sViewsWithIds.put(R.id.search_button, 9);
        sViewsWithIds.put(R.id.line, 10);
        sViewsWithIds.put(R.id.content_container, 11);
    }
    private final FrameLayout mboundView0;
    // runtime flag
    private long mDirtyFlags = -1L;

    public FragmentHelpContaierBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array size of 12 is the highest slot, 11, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentHelpContaierBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the type and order of the parent constructor's parameters.
        super(bindingComponent, root, 0
            , (CoordinatorLayout) bindings[3]
            , (FrameLayout) bindings[11]
            , (ImageView) bindings[8]
            , (View) bindings[2]
            , (View) bindings[1]
            , (View) bindings[10]
            , (AppBarLayout) bindings[4]
            , (View) bindings[6]
            , (ConstraintLayout) bindings[5]
            , (TextView) bindings[9]
            , (EditText) bindings[7]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Reading and clearing the flag is the whole pass, since no view depends on data.
        synchronized(this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Rejects every variable id, because the layout declares no variables.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false because there are no observed fields.
        return false;
    }
}
