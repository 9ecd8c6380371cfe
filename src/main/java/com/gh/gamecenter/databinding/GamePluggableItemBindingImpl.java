/*
 * Concrete binding for the pluggable row, which includes game_item as a nested binding. sIncludes
 * tells mapBindings that the root in slot 0 contains the include in slot 1, and the id map puts
 * the never-remind view in slot 2. The child is tracked as local field 0: a full change in it sets
 * bit 0x1 here, and invalidateAll and hasPendingBindings both forward to it. executeBindings has
 * no expressions of its own; it clears its mask and runs the child's pending bindings so the
 * nested row updates in the same pass.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public class GamePluggableItemBindingImpl extends GamePluggableItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the three binding slots; include index 0 is the root, which holds the game_item
        // include placed in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0
            , new String[] {"game_item"}
            , new int[] {1}
            , new int[] {R.layout.game_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ghyx.game.R.id.never_remind, 2);
    }
    private final ConstraintLayout layoutRoot;
    private long mDirtyFlags = -1L;

    public GamePluggableItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private GamePluggableItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 is the included child binding, the only change this binding
        // listens to.
        super(bindingComponent, root, 1
            , (GameItemBinding) bindings[1]
            , (TextView) bindings[2]
            );
        this.layoutRoot = (ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well ensures a full refresh reaches the nested row and not
        // only this wrapper.
        gameItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The row still has work to do while the child is pending, even after this mask is
        // cleared.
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
        // Local field 0 is the included game item; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeGameItem((GameItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGameItem(GameItemBinding GameItem, int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true makes the base class schedule a rebind of this binding.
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
        // Runs the child's pending bindings within this pass.
        executeBindingsOn(gameItem);
    }
}
