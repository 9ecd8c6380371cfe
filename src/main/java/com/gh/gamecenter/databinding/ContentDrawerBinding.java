/*
 * Collects ten views of its layout by ID and hands them to the DialogDownloadBinding superclass,
 * with no data variables involved. The static table gives each view ID a slot in the array built
 * by mapBindings, with slot 0 holding the root, and the private constructor casts those slots into
 * the order the superclass constructor takes. Its rebinding cycle sets one full-rebind flag, and
 * executeBindings only clears it because no setter or expression feeds these views.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ghyx.game.R;

public class ContentDrawerBinding extends DialogDownloadBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers index the Object array from mapBindings; the size of 11 passed below must
        // stay one larger than the highest slot, 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.handleView, 1);
        sViewsWithIds.put(R.id.drag_close, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.download_notice, 5);
        sViewsWithIds.put(R.id.content_list_container, 6);
        sViewsWithIds.put(R.id.content_list, 7);
        sViewsWithIds.put(R.id.other_version_button_container, 8);
        sViewsWithIds.put(R.id.other_version_button, 9);
        sViewsWithIds.put(R.id.collection_list, 10);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    // flag 0 (0x1L): full rebind
    private long mDirtyFlags = -1L;

    public ContentDrawerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ContentDrawerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the superclass parameter order, not numerically: slot 3 (back)
        // comes first and slot 4 (title) last.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // mapBindings has already read the root's tag; clearing it before setRootTag lets the root
        // carry this binding instead.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 flags with the full-rebind bit and schedules the first, empty,
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
         }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work from invalidateAll until executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // No variable ID is accepted, so every call returns false.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
