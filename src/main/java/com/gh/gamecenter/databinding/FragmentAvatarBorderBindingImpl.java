/*
 * Binds the avatar border fragment layout, which has no bound values. A static table gives 15 id'd
 * views the slots 1 to 15, and mapBindings fills a 16-element array whose slot 0 is the root
 * RelativeLayout. The constructor hands the slots to the base class in its parameter order. With
 * no observable fields and no expressions, a binding pass only clears the single 0x1 flag that
 * invalidateAll sets.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import com.ghyx.game.R;

public class FragmentAvatarBorderBindingImpl extends FragmentAvatarBorderBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout includes no other layouts, so there is no include table.
        sIncludedLayouts = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.forumContainer, 1);
        sViewsWithIds.put(com.ghyx.game.R.id.appbar, 2);
        sViewsWithIds.put(com.ghyx.game.R.id.collapsingToolbar, 3);
        sViewsWithIds.put(R.id.headContainer, 4);
        sViewsWithIds.put(R.id.forumBackground, 5);
        sViewsWithIds.put(R.id.userAvatar, 6);
        sViewsWithIds.put(R.id.changeAvatarTv, 7);
        sViewsWithIds.put(com.ghyx.game.R.id.toolbar, 8);
        sViewsWithIds.put(R.id.statusBar, 9);
        sViewsWithIds.put(com.ghyx.game.R.id.titleTv, 10);
        sViewsWithIds.put(R.id.tab_container, 11);
        sViewsWithIds.put(R.id.fragment_tab_indicator, 12);
        sViewsWithIds.put(R.id.fragment_tab_layout, 13);
        sViewsWithIds.put(R.id.fragment_view_pager, 14);
        sViewsWithIds.put(R.id.commitTv, 15);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;

    public FragmentAvatarBorderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 16 is root slot 0 plus the 15 id'd views in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludedLayouts, sViewsWithIds));
    }
    private FragmentAvatarBorderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: appbar from slot 2 comes
        // first and userAvatar from slot 6 comes last.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (com.gh.common.view.ScrimAwareCollapsingToolbarLayout) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (com.gh.common.view.TabIndicatorView) bindings[12]
            , (com.google.android.material.tabs.TabLayout) bindings[13]
            , (com.fenvifen.view.NoScrollableViewPager) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.gh.common.view.StatusBarView) bindings[9]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            , (com.gh.common.view.AvatarBorderView) bindings[6]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The root tag is cleared, then setRootTag links this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit; it keeps hasPendingBindings true until the next pass.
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
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so every id returns false and nothing triggers a rebind
        // from here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and zeroed under the lock; there is nothing to apply, so the pass
            // just clears pending state.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
