/*
 * Data binding for the column collection layout, with no bound variables. The constructor maps the
 * root, an image and a list into a 3-slot array, hands the image and the list to
 * GameColumnCollectionListBinding, and schedules one pass with invalidateAll. With nothing to
 * bind, executeBindings only clears the single dirty flag, so hasPendingBindings turns false after
 * the first pass.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.view.WrapContentDraweeView;
import com.ghyx.game.R;

public class ColumnCollectionBinding extends GameColumnCollectionListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The image and the list are found by id and placed in slots 1 and 2; slot 0 holds the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.column_collection_image, 1);
        sViewsWithIds.put(R.id.column_collection_list, 2);
    }
    private final RelativeLayout rootLayout;

    /**
     * Every bit stays set until invalidateAll in the constructor narrows the value to 0x1.
     */
    private long mDirtyFlags = -1L;
    public ColumnCollectionBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots are enough: the root plus the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ColumnCollectionBinding(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        super(bindingComponent, root, 0, (WrapContentDraweeView) bindings[1]
            , (RecyclerView) bindings[2]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings, because only
            // invalidateAll ever sets the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        // There are no views to write. Clearing the flag is what makes hasPendingBindings return
        // false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // flag mapping
    //         flag 0 (0x1L): null
    // [End] flag mapping
}
