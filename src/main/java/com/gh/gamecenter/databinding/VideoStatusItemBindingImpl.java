/*
 * Data-binding class for a list row whose root ConstraintLayout holds an included video item
 * binding and a status TextView. It declares no variables of its own, so its only work is to keep
 * the included binding in step. The dirty flags carry two bits. Bit 0x1 is set when the included
 * binding reports a change, and bit 0x2 is set by a full invalidate. executeBindings clears the
 * flags and then runs the included binding's pending bindings. The constructor maps the views,
 * clears the root's layout tag and calls invalidateAll, so the first frame always binds.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public class VideoStatusItemBindingImpl extends VideoStatusItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Three slots for the mapped views; the root at index 0 includes the video_item layout,
        // whose binding goes in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"video_item"}, new int[] {1}, new int[] {R.layout.video_item});
        sViewsWithIds = new SparseIntArray();
        // The status view is put in slot 2, which the constructor casts to TextView.
        sViewsWithIds.put(com.ghyx.game.R.id.status, 2);
    }

    private final ConstraintLayout mboundView0;

    /**
     * Starts with every bit set, so the object counts as pending until the constructor's
     * invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public VideoStatusItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private VideoStatusItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching the single case 0 handled in
        // onFieldChange.
        super(bindingComponent, root, 1
                , (VideoItemBinding) bindings[1]
                , (TextView) bindings[2]
                );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing the tag that mapBindings used to find the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (VideoStatusItemBindingImpl.this) {
            mDirtyFlags = 2L;
        }
        // The included binding is invalidated too, so a full rebind also refreshes the nested
        // views.
        videoItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (VideoStatusItemBindingImpl.this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, even when this object's own flags are
        // clear.
        if (videoItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // No binding variables exist in this layout, so every id is rejected with false.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeVideoItem((VideoItemBinding) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeVideoItem(VideoItemBinding object, int fieldId) {
        // Only fieldId 0, which marks the whole included binding as changed, sets the dirty bit.
        if (fieldId == 0) {
            synchronized(VideoStatusItemBindingImpl.this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are read and reset under the lock, so a change that arrives while bindings run
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(videoItem);
    }
    /* flag mapping
        flag 0 (0x1L): videoItem
        flag 1 (0x2L): null
    flag mapping end*/
}
