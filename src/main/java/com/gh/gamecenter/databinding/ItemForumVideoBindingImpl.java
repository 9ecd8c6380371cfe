/*
 * Concrete data binding for item_forum_video. The public constructor calls mapBindings to collect
 * the layout's tagged views into an array, then hands them to the base class in order. A single
 * long, mDirtyFlags, records pending work: setVideo sets bit 0x1 and invalidateAll sets 0x2. Every
 * read and write of the flags is synchronized on this object. Calls to requestRebind schedule
 * executeBindings, which takes the flags and clears them under the same lock.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.BR;
import com.ghyx.game.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.entity.ForumVideoEntity;

/**
 * Generated-style subclass of ItemForumVideoBinding for item_forum_video: every view is found by its binding tag.
 */
public class ItemForumVideoBindingImpl extends ItemForumVideoBinding {

    /**
     * Both tables are null, so mapBindings resolves every view from its binding tag, with no id
     * table and no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ItemForumVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects up to six tagged views. Slots 1 to 5 are read below, in the order the base
        // constructor expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemForumVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means there are no observable fields to watch, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            , (SimpleDraweeView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        // Clears the binding tags on the mapped views now that they have been resolved. setRootTag
        // then links the root back to this binding.
        this.title.setTag(null);
        this.cover.setTag(null);
        this.playCount.setTag(null);
        this.duration.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces all flags with 0x2 rather than OR-ing them, then schedules a rebind.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from setVideo or from invalidateAll, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.video is handled. Any other id returns false, so the caller knows the variable
        // does not belong to this layout.
        if (BR.video == variableId) {
            setVideo((ForumVideoEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVideo(@Nullable ForumVideoEntity video) {
        this.mVideo = video;
        synchronized(this) {
            // ORs in bit 0x1 so that a pending invalidateAll bit is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.video);
        // Calls the base requestRebind directly to schedule executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swaps the flags to 0 inside the lock, so a setVideo that races with this call sets
            // its bit again afterwards instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
