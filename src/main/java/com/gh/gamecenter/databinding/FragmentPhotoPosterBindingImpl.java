/*
 * Concrete binding for the photo poster layout. It maps the root ConstraintLayout into slot 0 and
 * the RecyclerView into slot 1. The layout declares no variables or expressions. Dirty bits are
 * still set and cleared, but no binding pass writes any view.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ghyx.game.R;

public class FragmentPhotoPosterBindingImpl extends FragmentPhotoPosterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView fills slot 1. Slot 0 holds the root, which gives the slot array a size
        // of 2.
        sViewsWithIds.put(R.id.recycler_view, 1);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public FragmentPhotoPosterBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentPhotoPosterBindingImpl(DataBindingComponent component, View root, Object[] objects) {
        super(component, root, 0
                , (RecyclerView) objects[1]
        );
        this.rootLayout = (ConstraintLayout) objects[0];
        // Clears the tag by which the root was found during mapping.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only bit this binding uses.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // No variables exist, so every id is reported as unknown by returning false.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object variable, int bindingComponent) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Field Declaration
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing the bits makes hasPendingBindings report false after a pass, even though
            // nothing is bound.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

}
