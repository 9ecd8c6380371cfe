/*
 * Concrete binding for gallery_video_item with no bindable variables: the public constructor has
 * mapBindings fill a five-slot array from the id table, and the private constructor passes slots 1
 * to 4 to the superclass view fields. mDirtyFlags, guarded by this object's lock, is set by
 * invalidateAll, tested by hasPendingBindings and cleared by executeBindings, which updates no
 * views. The constructor ends with invalidateAll, so each new binding starts with a rebind
 * requested.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public class GalleryVideoItemBindingImpl extends GalleryVideoItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.screenshot_item_iv, 1);
        sViewsWithIds.put(R.id.username_tv, 2);
        sViewsWithIds.put(R.id.vote_count_tv, 3);
        // The title view takes slot 4 and vote count slot 3, so slot numbers do not follow the
        // superclass parameter order.
        sViewsWithIds.put(com.ghyx.game.R.id.videoTitleTv, 4);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts with every bit set, so the binding counts as pending before invalidateAll first runs.
     */
    private long mDirtyFlags = -1L;

    public GalleryVideoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private GalleryVideoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 fills the title parameter and slot 3 the vote count parameter, following the id
        // table rather than slot order.
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after mapBindings has used it; setRootTag then stores this binding
        // on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit here; any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Accepts no variable id and returns false for every one.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clears the flags under the lock; there are no expressions to evaluate after that.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
