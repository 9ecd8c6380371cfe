/*
 * Concrete data binding for a row with four id views and no variables; it feeds those views into
 * the ServersCalendarDetailItemBinding constructor. The public constructor maps the root's views
 * into a five-slot array, and the private one casts them out. invalidateAll marks the binding
 * dirty and requests a rebind. executeBindings only clears the dirty flag; nothing else is written
 * to the views.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public class HistoryEntryBinding extends ServersCalendarDetailItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps to a slot in the bindings array; slot 0 holds the root, so four ids need
        // five slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.time, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.remark, 3);
        sViewsWithIds.put(R.id.add, 4);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public HistoryEntryBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HistoryEntryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives slots in the order 4, 2, 3, 1 (add, name, remark, time), and a
        // local field count of 0 means no observable is tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared and then set by setRootTag to this binding, which is how the
        // view is later matched back to it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // The single dirty bit is set before requestRebind schedules executeBindings, which
            // resets it to 0 so hasPendingBindings turns false.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int x, Object y, int fieldId) {
        // No observable fields are registered, so no change notification can mark this binding
        // dirty.
        return false ;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
