/*
 * Generated data binding for a layout whose root RelativeLayout includes the game_item layout and
 * adds an options container, an options image and an uninstalled label. It maps five view slots
 * into a bindings array and hands them to the superclass. The included item's binding is treated
 * as a child: invalidation, pending checks and execution are all forwarded to it. The class's own
 * dirty state is a bit mask read and written only while synchronized on this.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public class GameItemOptionsBinding extends ItemPlayedGameBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 includes game_item, whose binding lands in slot 1; the size of 5 matches the slot
        // count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"game_item"},
            new int[] {1},
            new int[] {R.layout.game_item});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.options_container, 2);
        sViewsWithIds.put(R.id.options_iv, 3);
        sViewsWithIds.put(R.id.uninstalled_tv, 4);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public GameItemOptionsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private GameItemOptionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 because the included item is the only observed field; it arrives as
        // localFieldId 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (com.gh.gamecenter.databinding.GameItemBinding7) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Makes this binding the container of the included one, so the included binding's rebind
        // requests go through this binding.
        setContainingBinding(this.attachItem);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits are dropped. The constructor's call
                // also replaces the all-ones initial mask, leaving 0x2 until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        attachItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while bit 1 from invalidateAll or bit 0 from an item change is set, or while
            // the included binding has its own work pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (attachItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // A true result tells ViewDataBinding to schedule a rebind; any other localFieldId
                // returns false and schedules nothing.
                return onGameItemChanged((com.gh.gamecenter.databinding.GameItemBinding7) object, fieldId);
        }
        return false;
    }
    private boolean onGameItemChanged(com.gh.gamecenter.databinding.GameItemBinding7 GameItem, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets bit 0; any other field id of the included item is ignored here.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the included binding runs, so a change that arrives during
            // execution sets them again and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(attachItem);
    }
    // bit 0: included game item changed, bit 1: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
