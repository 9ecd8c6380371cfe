/*
 * Binds a column item layout whose root is a ConstraintLayout and which has no bound variables.
 * The constructor maps seven view slots, passes six of them to the parent and marks the binding
 * dirty. A later executeBindings pass only clears that mark, since there is nothing to copy into
 * the views.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ghyx.game.R;

public class ColumnItemBinding extends ImageSlideItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // These resource ids map to slots 1 to 6 of the binding array; slot 0 is the root, which
        // makes the seven slots requested from mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guide_place, 1);
        sViewsWithIds.put(R.id.column_icon, 2);
        sViewsWithIds.put(R.id.column_background, 3);
        sViewsWithIds.put(R.id.column_list, 4);
        sViewsWithIds.put(R.id.column_title, 5);
        sViewsWithIds.put(R.id.column_all, 6);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ColumnItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ColumnItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slot order: slot 6 (column_all) is passed first and slot 1
        // (guide_place) last.
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (View) bindings[3]
            , (SimpleDraweeView) bindings[2]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[5]
            , (View) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Only the root's tag is cleared here; the six child views are located by id through
        // sViewsWithIds.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables, 0x1 is the only flag; it keeps hasPendingBindings true until
                // the next pass clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever triggers a rebind from here.
        return false;
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        // No bound variables; only the pending state is cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
