/*
 * Binds a calendar screen whose RelativeLayout root pulls in three included layouts (a toolbar, a
 * loading view and a no-connection view) and maps eight more views by id. It has no variables of
 * its own. Its work is tracking dirty bits, pushing each binding pass down into the three child
 * bindings, and marking itself dirty when the loading or no-connection binding reports a change.
 * The private constructor receives the array mapBindings produced, hands the slots to the parent,
 * then registers the children.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ghyx.game.R;

public class CalendarBinding extends ActivityServersCalendarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are twelve slots: 0 is the root, 1–3 are the included layouts set up below, and
        // 4–11 are the id-only views.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Index 0 means the includes sit directly in the root. The three arrays line up by
        // position, so reuse_loading goes to slot 2 with R.layout.reuse_loading.
        sIncludes.setIncludes(0, 
            new String[] {"reuse_toolbar", "reuse_loading", "reuse_no_connection"},
            new int[] {1, 2, 3},
            new int[] {R.layout.reuse_toolbar, R.layout.reuse_loading, R.layout.reuse_no_connection});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_container, 4);
        sViewsWithIds.put(R.id.hint, 5);
        sViewsWithIds.put(R.id.year, 6);
        sViewsWithIds.put(R.id.previous_month, 7);
        sViewsWithIds.put(R.id.cur_month, 8);
        sViewsWithIds.put(R.id.next_month, 9);
        sViewsWithIds.put(R.id.recycler_view, 10);
        sViewsWithIds.put(R.id.des, 11);
    }
    /**
     * Bit 0x1 marks a loading change, 0x2 a no-connection change and 0x4 a full invalidation. The
     * starting value of -1 lasts only until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ToolbarBinding toolbarBinding;
    @NonNull
    private final RelativeLayout root;

    public CalendarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    /**
     * Only fieldId 0, the every-property change, sets the bit. Any other field id returns false,
     * so no rebind is scheduled.
     */
    private boolean onLoadingChanged(LoadingBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    private boolean onNoConnectionChanged(NoConnectionBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared under the lock before the child passes run, so a change reported
        // during those passes marks the binding dirty again instead of being lost.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(toolbarBinding);
        ViewDataBinding.executeBindingsOn(includeLoading);
        ViewDataBinding.executeBindingsOn(includeNoConnection);
    }

    @Override
    public boolean hasPendingBindings() {
        // The binding's own bits are checked first. If they are clear, any child with pending work
        // still makes this binding pending.
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (includeLoading.hasPendingBindings()) {
            return true;
        }
        if (includeNoConnection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, replacing earlier bits with the full-invalidation
                // bit before each child is invalidated and a rebind is requested.
                mDirtyFlags = 0x4L;
        }
        toolbarBinding.invalidateAll();
        includeLoading.invalidateAll();
        includeNoConnection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // No variable ids are accepted, so this returns false for every id.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the loading binding and 1 is the no-connection binding, matching the
        // local field count of 2 given to the parent constructor.
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((LoadingBinding) object, fieldId);
            case 1 :
                return onNoConnectionChanged((NoConnectionBinding) object, fieldId);
        }
        return false;
    }

    private CalendarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (ConstraintLayout) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[11]
            , (TextView) bindings[5]
            , (LoadingBinding) bindings[2]
            , (NoConnectionBinding) bindings[3]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            , (RecyclerView) bindings[10]
            , (TextView) bindings[6]
            );
        // Marks the included bindings as contained in this one, so their rebind requests are
        // routed through this binding.
        setContainedBinding(this.includeLoading);
        setContainedBinding(this.includeNoConnection);
        this.toolbarBinding = (ToolbarBinding) bindings[1];
        setContainedBinding(this.toolbarBinding);
        this.root = (RelativeLayout) bindings[0];
        // Clears the tag the layout used so mapBindings could find the root. setRootTag then
        // stores this binding on the root view.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
