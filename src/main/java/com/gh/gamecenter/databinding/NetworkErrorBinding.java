/*
 * Concrete binding for the network error view, declared as NoConnectionBinding, with no data
 * variables. mapBindings finds the root layout and one image by id, and the parent receives both.
 * Each pass only clears the dirty flag.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public class NetworkErrorBinding extends NoConnectionBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set, so pending work is reported before the constructor's invalidateAll
     * sets it to 1.
     */
    private long dirtyFlags = -1L;

    public NetworkErrorBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 is the root LinearLayout, which is also networkErrorLayout, and 1 is the
        // image found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private NetworkErrorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the image first and the root layout second.
        super(bindingComponent, root, 0, (ImageView)bindings[1], (LinearLayout)bindings[0]);
        this.networkErrorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // No variable ids exist for this layout, so every id is refused.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reuseNetworkErrorIv, 1);
    }
}
