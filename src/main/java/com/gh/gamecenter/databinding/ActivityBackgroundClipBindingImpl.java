/*
 * Binds the background clip layout, which has no variables. mapBindings fills four slots: the root
 * container at 0, and the crop image, cancel and next views, found by id, at 1 to 3. These are
 * handed to the base class. The dirty flag only records whether a pass is pending, and
 * executeBindings clears it without touching any view.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public class ActivityBackgroundClipBindingImpl extends ActivityBackgroundClipBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cropImageIv, 1);
        sViewsWithIds.put(com.ghyx.game.R.id.cancelTv, 2);
        sViewsWithIds.put(R.id.nextTv, 3);
    }

    public ActivityBackgroundClipBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityBackgroundClipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (com.gh.common.view.CropImageCustom) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.gh.common.view.MaterializedFrameLayout) bindings[0]
            );
        // Clears the root container's layout tag after mapping.
        this.clipContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used; nothing else can mark this binding dirty.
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
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts any variable id and value without storing them and reports the variable as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // There is nothing to bind; the flags are only cleared, so hasPendingBindings turns false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits start set until the constructor's invalidateAll replaces them with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
