/*
 * Data binding for a layout with title, content and time text views and a line view, all found by
 * id and handed to the superclass. It has no variables and no observed fields. Its dirty mask only
 * tracks whether a pass is due, and executeBindings simply clears it.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public class ItemTitleTimeBinding extends ItemGameRaidersBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 are reused by position in the super call below, and slot 0 is the root.
        // Changing a slot number here requires the same change there.
        sViewsWithIds.put(R.id.titleTv, 1);
        sViewsWithIds.put(R.id.contentTv, 2);
        sViewsWithIds.put(R.id.line, 3);
        sViewsWithIds.put(R.id.timeTv, 4);
    }
    // views

    private final ConstraintLayout rootLayout;
    // variables

    private long mDirtyFlags = -1L;
    public ItemTitleTimeBinding(
        DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus four views mapped by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes,
            sViewsWithIds));
    }

    private ItemTitleTimeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (View) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value keeps hasPendingBindings true until executeBindings runs.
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
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Local field count is 0, so no observable is ever registered and there is no change to
        // report.
        return false;
    }
    @Override
    protected void executeBindings() {
        // Nothing is bound, but the mask still has to be cleared, otherwise hasPendingBindings
        // would stay true after the pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
