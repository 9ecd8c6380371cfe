/*
 * Locates the views of the image slide column layout by id and hands them to the superclass; the
 * layout binds no data. All six views come from the id map in slots 1–6, with the root in slot 0.
 * executeBindings does nothing but clear the dirty bits, so only the pending-binding bookkeeping
 * runs here.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ghyx.game.R;

public class GameImageSlideItemBindingImpl extends GameImageSlideItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The id map fixes the slots that the constructor's casts read: guide placeholder 1, icon
        // 2, background 3, list 4, title 5 and "all" text 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guide_place, 1);
        sViewsWithIds.put(R.id.column_icon, 2);
        sViewsWithIds.put(R.id.column_background, 3);
        sViewsWithIds.put(R.id.column_list, 4);
        sViewsWithIds.put(R.id.column_title, 5);
        sViewsWithIds.put(R.id.column_all, 6);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Starts nonzero so the first pass is reported as pending.
     */
    private long mDirtyFlags = -1L;

    public GameImageSlideItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private GameImageSlideItemBindingImpl(DataBindingComponent bindingComponent, View root,
                                          Object[] bindings) {
        // The arguments follow the superclass parameter order (all text, background, icon, list,
        // title, guide), not slot order.
        super(
                bindingComponent,
                root,
                0,
                (TextView) bindings[6],
                (View) bindings[3],
                (SimpleDraweeView) bindings[2],
                (RecyclerView) bindings[4],
                (TextView) bindings[5],
                (View) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's tag, used to locate it during mapping, is cleared.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only bit, 0x1, marks a full invalidation.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // No variables exist, so every id is refused.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags is the whole pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
