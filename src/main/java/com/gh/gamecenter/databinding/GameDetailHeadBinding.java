/*
 * Supplies the concrete ActivityTabsBinding for a layout with fifteen id-bearing views under a
 * LinearLayout root and no bound variables. The constructor maps the hierarchy into sixteen slots
 * and hands fifteen of them to the superclass. After that, the binding cycle only keeps the dirty
 * flag consistent, because no variable and no observed field exists to change any view.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class GameDetailHeadBinding extends ActivityTabsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static  {
        // There are no included layouts; slots 1 to 15 are filled by view id and slot 0 by the
        // root, which gives the 16 slots passed to mapBindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ghyx.game.R.id.status_bar, 1);
        sViewsWithIds.put(com.ghyx.game.R.id.normal_toolbar, 2);
        sViewsWithIds.put(com.ghyx.game.R.id.normal_title, 3);
        sViewsWithIds.put(com.ghyx.game.R.id.appbar, 4);
        sViewsWithIds.put(com.ghyx.game.R.id.head_container, 5);
        sViewsWithIds.put(com.ghyx.game.R.id.game_icon, 6);
        sViewsWithIds.put(com.ghyx.game.R.id.game_name, 7);
        sViewsWithIds.put(com.ghyx.game.R.id.video_count_name, 8);
        sViewsWithIds.put(com.ghyx.game.R.id.video_count, 9);
        sViewsWithIds.put(com.ghyx.game.R.id.like_count_name, 10);
        sViewsWithIds.put(com.ghyx.game.R.id.like_count, 11);
        sViewsWithIds.put(com.ghyx.game.R.id.tab_container, 12);
        sViewsWithIds.put(com.ghyx.game.R.id.tab_indicator, 13);
        sViewsWithIds.put(com.ghyx.game.R.id.tab_layout, 14);
        sViewsWithIds.put(com.ghyx.game.R.id.viewpager, 15);
    }

    // dirty bits of the bindings that still have to be executed
    private long pendingFlags = -1L;
    private final LinearLayout rootLayout;

    public GameDetailHeadBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private GameDetailHeadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root is the only view kept outside the superclass; setRootTag then records this
        // binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 flags with 0x1 and requests a rebind, which only clears the
        // flags again.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (pendingFlags != 0) {
                    return true;
                }
            }
            return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                pendingFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // No variable id is accepted, so this always returns false and ignores the object.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId)  {
        // With zero local fields registered, no observed field change can mark this binding dirty.
        return false;
    }
    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, so hasPendingBindings returns false until
        // invalidateAll runs again.
        synchronized(this) {
            pendingFlags = 0;
        }
    }

}
