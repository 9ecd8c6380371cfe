/*
 * Wraps an included game_item layout and an options image inside a RelativeLayout, with no
 * variables of its own. The included GameItemBinding is registered as local field 0, so its
 * changes reach onFieldChange and set dirty bit 0x1. invalidateAll, hasPendingBindings and
 * executeBindings each also act on that child, so it refreshes together with this binding.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public class SimulatorGameItemBindingImpl extends SimulatorGameItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The root, layout 0, includes one game_item at slot 1. The options image is found by id
        // at slot 2, giving 3 slots in all.
        sIncludes.setIncludes(0, new String[] { "game_item" }, new int[] { 1 }, new int[] { R.layout.game_item });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ghyx.game.R.id.options_iv, 2);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public SimulatorGameItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SimulatorGameItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves local field 0 for the included binding, which
        // onFieldChange receives under that id.
        super(bindingComponent, root, 1
            , (GameItemBinding) bindings[1]
            , (ImageView) bindings[2]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well makes a full refresh reach the included layout's views.
        this.gameItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, even when this binding's own mask is
        // zero.
        if (gameItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGameItem((GameItemBinding) object, fieldId);
        }
        // Any local field id other than 0 is ignored and returns false.
        return false;
    }
    private boolean onChangeGameItem(GameItemBinding binding, int fieldId) {
        // Only field id 0 marks this binding dirty. Other ids from the child return false and
        // change nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This binding has no views of its own to bind, so the pass only clears the mask and runs
        // the child's pending bindings.
        executeBindingsOn(gameItem);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
