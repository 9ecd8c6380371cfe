/*
 * Concrete binding for a selectable game tile, declared as AvatarBackgroundItemBinding, with no
 * bound data. mapBindings gathers the root and four views found by id, and the parent receives the
 * four views. Each pass only clears the dirty flag.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ghyx.game.R;

public class SelectableGameItemBinding extends AvatarBackgroundItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public SelectableGameItemBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 is the root ConstraintLayout, kept privately as rootLayout, and 1 to 4
        // come from the id table below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SelectableGameItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent order differs from slot order: check border 2, check icon 4, image 1, name 3.
        super(bindingComponent, root, 0, (View)bindings[2], (ImageView)bindings[4], (SimpleDraweeView)bindings[1], (TextView)bindings[3]);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 marks a full pass; it is the only bit this class sets.
            this.dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // With nothing to copy into views, a pass only marks the binding clean.
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageSdv, 1);
        sViewsWithIds.put(R.id.checkBorderView, 2);
        sViewsWithIds.put(R.id.nameTv, 3);
        sViewsWithIds.put(R.id.checkIv, 4);
    }
}
