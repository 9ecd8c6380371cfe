/*
 * Concrete binding for the game video screen, whose root is a LinearLayout. The static table gives
 * fifteen view ids slots 1 to 15, mapBindings fills a 16-slot array with the root at slot 0, and
 * the private constructor casts each slot to the type the parent expects. No variables or
 * observable fields are bound; mDirtyFlags, guarded by the instance lock, is the only state, set
 * by c(), read by d() and cleared by b().
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public class ActivityVideoGameBindingImpl extends ActivityVideoGameBinding  {

    /**
     * Null, so mapBindings is given no included-layout table.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.status_bar, 1);
        // com.ghyx.game.R is the same class as the imported R, so both spellings look up ids in
        // the same place.
        viewIdMap.put(com.ghyx.game.R.id.normal_toolbar, 2);
        viewIdMap.put(com.ghyx.game.R.id.normal_title, 3);
        // The appbar id goes to slot 4, which the constructor passes as the appBar field.
        viewIdMap.put(com.ghyx.game.R.id.appbar, 4);
        viewIdMap.put(R.id.head_container, 5);
        viewIdMap.put(com.ghyx.game.R.id.game_icon, 6);
        viewIdMap.put(com.ghyx.game.R.id.game_name, 7);
        viewIdMap.put(R.id.video_count_name, 8);
        viewIdMap.put(R.id.video_count, 9);
        viewIdMap.put(R.id.like_count_name, 10);
        viewIdMap.put(R.id.like_count, 11);
        viewIdMap.put(R.id.tab_container, 12);
        viewIdMap.put(R.id.tab_indicator, 13);
        viewIdMap.put(R.id.tab_layout, 14);
        viewIdMap.put(com.ghyx.game.R.id.viewpager, 15);
    }
    /**
     * -1L sets every bit, so the binding reports pending work from the moment it is created.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.LinearLayout rootLayout;

    public ActivityVideoGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 16 is root slot 0 plus fifteen mapped ids; adding an id means adding a table entry and
        // raising this size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includedLayouts, viewIdMap));
    }
    private ActivityVideoGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order: appBar from slot 4 first, then
        // gameIcon from slot 6, down to viewPager from slot 15.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (com.gh.common.view.GameIconView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (com.gh.common.view.StatusBarView) bindings[1]
            , (android.widget.RelativeLayout) bindings[12]
            , (com.gh.common.view.TabIndicatorView) bindings[13]
            , (com.google.android.material.tabs.TabLayout) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (com.fenvifen.view.NoScrollableViewPager) bindings[15]
            );
        // Slot 0 holds the root LinearLayout.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, so every view field exists before the dirty bit is set and f() is called.
        c();
    }

    // Marks all bindings dirty and schedules a rebind.
    @Override
    public void c() {
        synchronized(this) {
                // One bit is enough because nothing else is tracked.
                mDirtyFlags = 0x1L;
        }
        f();
    }

    // Reports whether a rebind is still pending.
    @Override
    public boolean d() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // No observable fields are tracked by this layout.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no observable field is registered, so none can trigger a rebind.
        return false;
    }

    // No bound variables; only the dirty flags are cleared.
    @Override
    protected void b() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and reset share one lock, so a c() call from another thread cannot be lost
            // between them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
