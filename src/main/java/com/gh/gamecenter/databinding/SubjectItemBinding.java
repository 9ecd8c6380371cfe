/*
 * Wraps a layout with a ConstraintLayout root and an image with id subject_icon for
 * SimpleImageBinding, and binds no variable. Construction maps two slots, hands the image to the
 * superclass and marks the binding dirty. executeBindings only clears the flag, so nothing is
 * written to the image here.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ghyx.game.R;

public class SubjectItemBinding extends SimpleImageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 1 is found by id and slot 0 is the root, two slots in all.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subject_icon, 1);
    }

    public SubjectItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SubjectItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observed fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0, (SimpleDraweeView)bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit that means a pass is pending. hasPendingBindings reports it until
            // executeBindings clears it.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected void executeBindings() {
        // No view is written. Clearing the flag under the lock is the whole pass.
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }
}
