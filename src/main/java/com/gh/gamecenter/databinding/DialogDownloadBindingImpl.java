/*
 * Finds the dialog_download views and hands them to the superclass. With no variables, binding
 * passes update no views. The id table maps each view id to a slot in the array that mapBindings
 * fills, and the constructor passes those slots on. invalidateAll and executeBindings only set and
 * clear a single full-rebind bit.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import com.ghyx.game.R;

public class DialogDownloadBindingImpl extends DialogDownloadBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each entry maps a view id to its slot in the bindings array. Slot 0 is the root FrameLayout,
     * which is found without the table.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.drag_close, 1);
        sViewsWithIds.put(com.ghyx.game.R.id.back, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.download_notice, 4);
        sViewsWithIds.put(R.id.content_list_container, 5);
        sViewsWithIds.put(R.id.content_list, 6);
        sViewsWithIds.put(R.id.other_version_button_container, 7);
        sViewsWithIds.put(R.id.other_version_button, 8);
        sViewsWithIds.put(R.id.collection_list, 9);
    }
    private final android.widget.FrameLayout mboundView0;

    private long mDirtyFlags = -1L;
    public DialogDownloadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 10 slots: the root plus the nine ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogDownloadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Only the root's tag is cleared, because every other view was located through the id
        // table.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag. It keeps hasPendingBindings true until the next pass.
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The pass only resets the flags, since there is no variable to write into any view.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields exist, so there is never a field change to handle.
        return false;
    }
}
