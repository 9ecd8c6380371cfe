/*
 * Binds a calendar screen layout whose root is a RelativeLayout. The static table gives each of
 * ten view ids a slot from 1 to 10, mapBindings fills an 11-slot array with the root at slot 0,
 * and the private constructor hands those slots to the parent as typed views. No variables or
 * observable fields are bound, so the only state is mDirtyFlags: c() sets it, d() reads it and b()
 * clears it, each under the instance lock.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public class ActivityServersCalendarBindingImpl extends ActivityServersCalendarBinding  {

    /**
     * Null, so mapBindings is given no included-layout table for this screen.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // Keys are view ids and values are slots in the bindings array; slot 0 is kept for the
        // root.
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.include_loading, 1);
        viewIdMap.put(R.id.include_no_connection, 2);
        viewIdMap.put(R.id.content_container, 3);
        viewIdMap.put(R.id.hint, 4);
        viewIdMap.put(R.id.year, 5);
        viewIdMap.put(R.id.previous_month, 6);
        viewIdMap.put(R.id.cur_month, 7);
        viewIdMap.put(R.id.next_month, 8);
        viewIdMap.put(R.id.recycler_view, 9);
        viewIdMap.put(R.id.des, 10);
    }
    /**
     * Starts as -1L with every bit set, so d() reports pending work even before the constructor
     * calls c().
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.RelativeLayout rootLayout;

    public ActivityServersCalendarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 11 is the array size: slot 0 for the root plus the ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap));
    }
    private ActivityServersCalendarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: bindings[3]
        // (content_container) comes first as a ConstraintLayout, and slots 1 and 2 are passed as
        // plain Views.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (View) bindings[1]
            , (View) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's plain tag before setRootTag ties this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, so the dirty flag is set and f() runs only after every view field is
        // assigned.
        c();
    }

    // Marks all bindings dirty and schedules a rebind.
    @Override
    public void c() {
        synchronized(this) {
                // A single bit is enough because this layout tracks nothing else.
                mDirtyFlags = 0x1L;
        }
        f();
    }

    // Reports whether a rebind is still pending.
    @Override
    public boolean d() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // No observable fields are tracked by this layout.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // No bound variables; only the dirty flags are cleared.
    @Override
    protected void b() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and reset happen in one synchronized block, so a c() call from another thread
            // cannot land between them and be lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
