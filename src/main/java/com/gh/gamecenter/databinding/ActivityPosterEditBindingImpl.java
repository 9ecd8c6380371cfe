/*
 * Maps the ten views of the poster-edit layout into slots and hands them to the
 * ActivityPosterEditBinding constructor. The layout has no variables, so the dirty mask only ever
 * carries the full-rebind bit. b() consumes that bit without writing to any view.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public class ActivityPosterEditBindingImpl extends ActivityPosterEditBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Every referenced view is found by id. Slot 0 is left for the root ConstraintLayout, and
        // ids fill slots 1 to 9.
        sViewsWithIds.put(R.id.normal_toolbar_container, 1);
        sViewsWithIds.put(R.id.status_bar, 2);
        sViewsWithIds.put(com.ghyx.game.R.id.normal_toolbar, 3);
        sViewsWithIds.put(com.ghyx.game.R.id.normal_title, 4);
        sViewsWithIds.put(R.id.confirm, 5);
        sViewsWithIds.put(R.id.activity_view_pager, 6);
        sViewsWithIds.put(R.id.activity_tab_container, 7);
        sViewsWithIds.put(R.id.activity_tab_indicator, 8);
        sViewsWithIds.put(R.id.activity_tab_layout, 9);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPosterEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The slot count of 10 covers indices 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityPosterEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are registered, which matches the
        // empty switch in onFieldChange.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[7]
            , (com.gh.common.view.TabIndicatorView) bindings[8]
            , (com.google.android.material.tabs.TabLayout) bindings[9]
            , (com.fenvifen.view.NoScrollableViewPager) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.gh.common.view.StatusBarView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has set all bits by the time this runs; c() cuts the mask down to
        // 0x1.
        c();
    }

    @Override
    public void c() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        f();
    }

    @Override
    public boolean d() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void b() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
