/*
 * Holds the views of a tab screen layout that binds no data, mapping the root and nine views found
 * by id into the parent class's fields. Construction maps the views, passes them to the parent
 * constructor in its parameter order, and then calls invalidateAll. The only state is one dirty
 * bit, which invalidateAll sets and executeBindings clears without writing to any view.
 * setVariable rejects every variable, and onFieldChange observes nothing.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gh.common.view.StatusBarView;
import com.gh.common.view.TabIndicatorView;
import com.ghyx.game.R;
import com.google.android.material.tabs.TabLayout;
import com.fenvifen.view.NoScrollableViewPager;

public class ActivityTabBinding extends ActivityPosterEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These ids fill slots 1 to 9 of the bindings array; slot 0 is the root, which is why
        // mapBindings is asked for 10 slots.
        sViewsWithIds.put(R.id.normal_toolbar_container, 1);
        sViewsWithIds.put(R.id.status_bar, 2);
        sViewsWithIds.put(R.id.normal_toolbar, 3);
        sViewsWithIds.put(R.id.normal_title, 4);
        sViewsWithIds.put(R.id.confirm, 5);
        sViewsWithIds.put(R.id.activity_view_pager, 6);
        sViewsWithIds.put(R.id.activity_tab_container, 7);
        sViewsWithIds.put(R.id.activity_tab_indicator, 8);
        sViewsWithIds.put(R.id.activity_tab_layout, 9);
    }

    @NonNull
    private final ConstraintLayout mRootLayout;

    /**
     * Starts with every bit set and is narrowed to 0x1 by the constructor's invalidateAll; any
     * nonzero value makes hasPendingBindings report true.
     */
    private long mDirtyFlags = -1L;

    public ActivityTabBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityTabBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The casts must follow the parent constructor's parameter order, not slot order; a
        // swapped slot fails the cast or puts the wrong view in a field.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[7]
                , (TabIndicatorView) bindings[8]
                , (TabLayout) bindings[9]
                , (NoScrollableViewPager) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (Toolbar) bindings[3]
                , (ConstraintLayout) bindings[1]
                , (StatusBarView) bindings[2]
        );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // The layout declares no variables, so every variable id falls through to false.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the bit is the whole pass, because no view here depends on data.
            mDirtyFlags = 0;
        }
    }
}
