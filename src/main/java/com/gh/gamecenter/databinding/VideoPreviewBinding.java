/*
 * Concrete data binding for a video item layout with four id views under a ConstraintLayout root,
 * passed on to the LocalVideoItemBinding constructor. It has no variables and no observed fields:
 * setVariable rejects every id, onFieldChange ignores every change, and a binding pass only clears
 * the dirty flag. State moves in one direction. invalidateAll sets the flag and requests a rebind,
 * and hasPendingBindings reports true until executeBindings resets the flag.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public class VideoPreviewBinding extends LocalVideoItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 take preview, checkImageView, chooseCountTv and durationTv; slot 0 is the
        // root, so the array needs five slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.preview, 1);
        sViewsWithIds.put(R.id.checkImageView, 2);
        sViewsWithIds.put(R.id.chooseCountTv, 3);
        sViewsWithIds.put(R.id.durationTv, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public VideoPreviewBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private VideoPreviewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives slots 2, 3, 4 and 1 in that order; a local field count of 0
        // means nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared, and then setRootTag ties the root view to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                // The flag starts with all bits set, so a binding counts as pending from creation
                // until its first pass.
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // requestRebind schedules executeBindings after the flag is set, so the pending state
        // clears only when that pass runs.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // No variable id is accepted, so the result is false whatever id or value is passed.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int x, Object y, int fieldId) {
        // No observable field was registered, so no callback can mark this binding dirty.
        return false ;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag under the same lock that invalidateAll uses keeps a concurrent
        // invalidation from being overwritten halfway.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
