/*
 * Binds the kaifu add layout to a listener and a ServerCalendarEntity list. Each setter stores its
 * value, sets its own dirty bit (listener 0x1, entities 0x2) and requests a rebind, while
 * invalidateAll sets 0x4. executeBindings clears the flags and, if any of the three bits is set,
 * passes the container, the list and the listener to BindingAdapters.bindKaifuAddItems. Changing
 * either variable therefore rebuilds the container once per pass.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gh.common.databind.BindingAdapters;
import com.ghyx.game.R;

public class ActivityKaifuAddBindingImpl extends ActivityKaifuAddBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the add-post view is found by id; the container at index 1 and the root at 0 come
        // from layout tags.
        sViewsWithIds.put(R.id.add_post, 2);
    }
    private final android.widget.LinearLayout mboundView0;

    public ActivityKaifuAddBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityKaifuAddBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.calendarContainer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies outside both setter bits but inside the 0x7 mask, so a full
                // invalidation still rebinds the container.
                mDirtyFlags = 0x4L;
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
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setListener(com.gh.base.OnViewClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public void setCalendarEntities(java.util.List<com.gh.gamecenter.entity.ServerCalendarEntity> CalendarEntities) {
        this.mCalendarEntities = CalendarEntities;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both values are read once into locals and passed as they are, even when null.
        com.gh.base.OnViewClickListener listener = mListener;
        java.util.List<com.gh.gamecenter.entity.ServerCalendarEntity> calendarEntities = mCalendarEntities;
        // Example: a lone setListener call leaves 0x1, which matches 0x7 and rebuilds the
        // container with the current list.
        if ((dirtyFlags & 0x7L) != 0) {

            BindingAdapters.bindKaifuAddItems(this.calendarContainer, calendarEntities, listener);
        }
    }
    /**
     * All bits start set until invalidateAll replaces them with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
