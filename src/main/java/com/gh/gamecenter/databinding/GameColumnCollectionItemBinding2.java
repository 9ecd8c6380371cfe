/*
 * Concrete binding for a layout whose only mapped view is a WrapContentDraweeView. It declares no
 * variables, so a rebind does nothing but clear its dirty flag. invalidateAll marks it dirty and
 * requests a rebind, executeBindings resets the flag, and hasPendingBindings reports whether that
 * reset has happened yet.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gh.common.view.WrapContentDraweeView;

public class GameColumnCollectionItemBinding2 extends GameColumnCollectionItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts at -1, with every bit set, but the constructor's invalidateAll overwrites it with 1,
     * the only bit this binding uses.
     */
    private long mDirtyFlags = -1L;

    public GameColumnCollectionItemBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills one slot, the drawee at index 0, because there are no includes and no
        // id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private GameColumnCollectionItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (WrapContentDraweeView) bindings[0]
            );
        // Clears the tag that only served to locate the view during mapping.
        this.draweeView.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // No variable id is accepted, so every call returns false and the variable is ignored.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
