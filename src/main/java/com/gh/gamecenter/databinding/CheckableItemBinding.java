/*
 * Binds a layout with seven identified child views and no data variables, handing the views to the
 * AvatarItemBinding base. The public constructor maps the view tree into an array using the slot
 * numbers in sViewsWithIds, and the private constructor distributes those slots. No data is ever
 * bound, so executeBindings only clears the dirty flags that invalidateAll sets.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ghyx.game.R;

public class CheckableItemBinding extends AvatarItemBinding {

    /**
     * There are no included layouts, so mapBindings resolves only the ids listed below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Keys are view ids and values are slot indexes in the array mapBindings returns. Slot 0
        // is reserved for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.imageSdv, 2);
        sViewsWithIds.put(R.id.nameTv, 3);
        sViewsWithIds.put(R.id.descTv, 4);
        sViewsWithIds.put(R.id.checkBorderView, 5);
        sViewsWithIds.put(R.id.wearIv, 6);
        sViewsWithIds.put(R.id.checkIv, 7);
    }

    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout;

    public CheckableItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: index 0 for the root layout plus 1 through 7 for the mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to apply, so the pass only marks the binding clean.
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks the binding dirty. 1 is enough because no bit selects
            // specific work here.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // This layout declares no variables, so every id is rejected, and false tells the caller
        // the value was not set.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(
        final int localFieldId, final Object object, final int fieldId
    ) {
        // False means no observed field change needs a rebind. This binding observes none.
        return false;
    }

    // নির্মাতা
    private CheckableItemBinding(
        @Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings
    ) {
        // Arguments follow AvatarItemBinding's parameter order, not slot order: checkBorderView
        // 5, checkIv 7, container 1, descTv 4, imageSdv 2, nameTv 3, wearIv 6.
        super(bindingComponent, root, 0
        // views
            , (android.view.View)bindings [5], (ImageView)bindings [7], (LinearLayout)bindings [1]
            , (TextView)bindings [4], (SimpleDraweeView)bindings [2], (TextView)bindings [3]
            , (ImageView)bindings [6]);
        this.rootLayout = (ConstraintLayout)bindings [0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can find it later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass, which runs executeBindings.
        invalidateAll();
    }

}
