/*
 * Holds a photo poster item layout with a preview image and a check box. It binds no variables, so
 * its only state is the dirty flag that invalidateAll raises and executeBindings clears.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public class PhotoPosterItemBindingImpl extends PhotoPosterItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The preview fills slot 1 and the check view slot 2 of a three-slot bindings array; slot
        // 0 is the root layout.
        sViewsWithIds.put(R.id.preview, 1);
        sViewsWithIds.put(R.id.check_view, 2);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public PhotoPosterItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PhotoPosterItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the check box first and the preview second, so the cast order
        // differs from the slot order.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[2]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because no variables exist. executeBindings clears it
                // without touching any view, after which hasPendingBindings returns false.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
