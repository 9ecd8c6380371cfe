/*
 * Binds fragment_background_preview, a layout with no bound values. A static table gives 15 id'd
 * views the slots 1 to 15, and mapBindings fills a 16-element array whose slot 0 is the root
 * RelativeLayout. The constructor hands the slots to the base class in its parameter order. The
 * single dirty bit 0x1 is set by invalidateAll and cleared by executeBindings, which applies
 * nothing, and setVariable takes no variables.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import com.ghyx.game.R;

public class FragmentBackgroundPreviewBindingImpl extends FragmentBackgroundPreviewBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout includes no other layouts, so there is no include table.
        sIncludedLayouts = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.normal_toolbar_container, 1);
        sViewsWithIds.put(com.ghyx.game.R.id.normal_toolbar, 2);
        sViewsWithIds.put(com.ghyx.game.R.id.normal_title, 3);
        sViewsWithIds.put(R.id.mineContainer, 4);
        sViewsWithIds.put(R.id.mineGhIv, 5);
        sViewsWithIds.put(R.id.previewMineIv, 6);
        sViewsWithIds.put(R.id.homeContainer, 7);
        sViewsWithIds.put(R.id.personalHomeIv, 8);
        sViewsWithIds.put(R.id.previewHomeIv, 9);
        sViewsWithIds.put(R.id.changeBackgroundTv, 10);
        sViewsWithIds.put(R.id.alphaTv, 11);
        sViewsWithIds.put(R.id.alphaSeek, 12);
        sViewsWithIds.put(R.id.blurTv, 13);
        sViewsWithIds.put(R.id.blurSeek, 14);
        sViewsWithIds.put(R.id.commitTv, 15);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;

    public FragmentBackgroundPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 16 is root slot 0 plus the 15 id'd views in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludedLayouts, sViewsWithIds));
    }
    private FragmentBackgroundPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local observable fields. Arguments follow the base constructor's order, not slot
        // order: slot 12 becomes alphaSeek first, and slot 6 becomes previewMineIv last.
        super(bindingComponent, root, 0
            , (com.gh.common.view.CustomSeekBar) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (com.gh.common.view.CustomSeekBar) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Every id and value is rejected with false, because this layout declares no variables
        // this binding can take.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
