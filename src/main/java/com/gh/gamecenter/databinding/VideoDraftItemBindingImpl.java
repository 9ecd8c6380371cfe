/*
 * Concrete binding for the video draft row. It has no variables, so it only maps the layout's
 * cover and status views into the fields of VideoDraftItemBinding. executeBindings just clears the
 * dirty bit that invalidateAll set and writes no view, and setVariable rejects every id.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public class VideoDraftItemBindingImpl extends VideoDraftItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The cover and the status view have no expressions and are found by id into slots 1 and
        // 2; the root takes slot 0, which gives the 3 slots passed to mapBindings.
        sViewsWithIds.put(R.id.video_cover, 1);
        sViewsWithIds.put(R.id.video_status, 2);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Stays -1 only until the constructor's invalidateAll sets it to 0x1.
     */
    private long dirtyFlags = -1L;
    public VideoDraftItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private VideoDraftItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the root view to this binding so a later bind on it returns this instance.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags under the lock makes hasPendingBindings return false; no view is
        // touched.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // No variable exists, so every id is reported as not set.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // With no observable fields this always returns false, so no rebind follows a field
        // change.
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

}
