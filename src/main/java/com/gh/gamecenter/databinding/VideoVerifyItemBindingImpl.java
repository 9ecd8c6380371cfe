/*
 * Data-binding class for a video row layout with a cover image, title, status text and a "more"
 * icon. It observes nothing and has no variables, so none of these views is filled in here. Its
 * only state is a single dirty bit, which invalidateAll sets and executeBindings clears.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ghyx.game.R;

public class VideoVerifyItemBindingImpl extends VideoVerifyItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts; all four views come from the ID map below.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each ID gets a fixed slot from 1 to 4, and slot 0 is the root, giving the 5 passed to
        // mapBindings.
        sViewsWithIds.put(R.id.video_cover, 1);
        sViewsWithIds.put(R.id.video_title, 2);
        sViewsWithIds.put(R.id.video_status, 3);
        sViewsWithIds.put(R.id.more, 4);
    }

    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public VideoVerifyItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private VideoVerifyItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (SimpleDraweeView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (VideoVerifyItemBindingImpl.this) {
            // Only flag 0x1 exists, and it means "rebind requested"; there are no per-variable
            // bits.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (VideoVerifyItemBindingImpl.this) {
            // Pending is true only from invalidateAll until the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // The layout declares no variables, so every variable id is rejected.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing the flag is the whole effect of binding, because no view is bound to data.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
