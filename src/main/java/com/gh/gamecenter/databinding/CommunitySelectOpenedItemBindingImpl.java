/*
 * Binds one row with up to two game entries side by side, each with a name and a selection
 * indicator. The CommunitySelectOpenItem and the two selection flags each own a dirty bit.
 * Changing one flag rebinds only its indicator, while changing the item rewrites both names and
 * the right container's visibility. Setters mark their bit under the lock and request a rebind.
 * executeBindings snapshots and clears the bits, then applies each group whose mask matches.
 * setVariable also routes three more variables whose setters store and notify without marking any
 * bit.
 */
package com.gh.gamecenter.databinding;

import com.gh.gamecenter.qa.select.CommunitySelectItem;

import androidx.annotation.Nullable;

import android.view.View;

import com.ghyx.game.R;

public class CommunitySelectOpenedItemBindingImpl extends CommunitySelectOpenedItemBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Three views are found by id: left_container in slot 6, game_icon_left in slot 7 and
     * game_icon_right in slot 8.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.left_container, 6);
        sViewsWithIds.put(R.id.game_icon_left, 7);
        sViewsWithIds.put(R.id.game_icon_right, 8);
    }
    private final android.widget.LinearLayout mboundView0;

    // bit 0x1: rightSelected, bit 0x2: item, bit 0x4: leftSelected, bit 0x8: full rebind
    private long mDirtyFlags = -1L;
    public CommunitySelectOpenedItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 9 slots: slot 0 is the root LinearLayout, slots 1 to 5 are tagged views, and slots 6 to
        // 8 come from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CommunitySelectOpenedItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the superclass parameters. The left name is slot 1, the left
        // indicator 2, the right container 3, the right name 4 and the right indicator 5.
        super(bindingComponent, root, 0
            , (com.gh.gamecenter.qa.select.OpenedNameTextView) bindings[1]
            , (com.gh.gamecenter.qa.select.OpenedNameTextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (com.gh.common.view.GameIconView) bindings[7]
            , (com.gh.common.view.GameIconView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            );
        // Only the five tagged views and the root have their tags cleared. The three views located
        // by id are left alone.
        this.leftNameView.setTag(null);
        this.rightNameView.setTag(null);
        this.leftIndicatorView.setTag(null);
        this.rightIndicatorView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rightContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-rebind bit 0x8 is part of all three masks, so the next pass updates the
                // names, the visibility and both indicators.
                mDirtyFlags = 0x8L;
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
    public void setRightSelected(java.lang.Boolean RightSelected) {
        // Marks bit 0x1, so the next pass rebinds only the right indicator.
        this.mRightSelected = RightSelected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public void setItem(com.gh.gamecenter.qa.select.CommunitySelectOpenItem Item) {
        // Marks bit 0x2, so the next pass rewrites both names and the right container's visibility
        // but leaves the indicators alone.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setLeftSelected(java.lang.Boolean LeftSelected) {
        // Marks bit 0x4, so the next pass rebinds only the left indicator.
        this.mLeftSelected = LeftSelected;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset happen in one locked step, so a setter called during the
            // pass schedules another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean rightSelected = mRightSelected;
        com.gh.gamecenter.qa.select.CommunitySelectOpenItem item = mItem;
        java.lang.Boolean leftSelected = mLeftSelected;
        int rightContainerVisibility = 0;
        java.lang.String itemRightName = null;
        java.lang.String itemLeftName = null;
        com.gh.gamecenter.qa.entity.CommunitySelectEntity itemLeftGame = null;
        com.gh.gamecenter.qa.entity.CommunitySelectEntity itemRightGame = null;
        boolean hasRightGame = false;

        // Mask 0xa covers the item bit and the full-rebind bit.
        if ((dirtyFlags & 0xaL) != 0) {
                // A null item leaves both entries null, so both names are written as null and the
                // right container becomes INVISIBLE.
                if (item != null) {
                    // read item.leftData
                    itemLeftGame = item.getLeftData();
                    // read item.rightData
                    itemRightGame = item.getRightData();
                }


                if (itemLeftGame != null) {
                    // read item.left.name
                    itemLeftName = itemLeftGame.getName();
                }


                // hasRightGame can only turn true inside this null check, so it just records
                // whether rightData exists.
                if (itemRightGame != null) {
                    // read item.right.name
                    itemRightName = itemRightGame.getName();
                    // read item.right != null
                    hasRightGame = (itemRightGame) != (null);
                }
            if((dirtyFlags & 0xaL) != 0) {
                if(hasRightGame) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read item.right != null ? View.VISIBLE : View.INVISIBLE
                rightContainerVisibility = ((hasRightGame) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // Example: an item with leftData set and rightData null gives the left name, a null right
        // name and View.INVISIBLE. The right half is hidden but keeps its place in the layout.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leftNameView, itemLeftName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rightNameView, itemRightName);
            this.rightContainer.setVisibility(rightContainerVisibility);
        }
        // Mask 0xc is the leftSelected bit plus the full-rebind bit. The Boolean, null included,
        // is handed to setIndicatorSelected unchanged.
        if ((dirtyFlags & 0xcL) != 0) {
            com.gh.common.databind.BindingAdapters.setIndicatorSelected(this.leftIndicatorView, leftSelected);
        }
        // Mask 0x9 is the rightSelected bit plus the full-rebind bit.
        if ((dirtyFlags & 0x9L) != 0) {
            com.gh.common.databind.BindingAdapters.setIndicatorSelected(this.rightIndicatorView, rightSelected);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Ids are checked in turn and the first match wins. An id matching none returns false.
        // Each branch casts the value, so a wrong type throws ClassCastException.
        if (com.gh.gamecenter.BR.rightSelected == variableId) {
            setRightSelected((java.lang.Boolean) variable);
        }
        else if (com.gh.gamecenter.BR.item == variableId) {
            setItem((com.gh.gamecenter.qa.select.CommunitySelectOpenItem) variable);
        }
        else if (com.gh.gamecenter.BR.leftSelected == variableId) {
            setLeftSelected((java.lang.Boolean) variable);
        }
        else if (com.gh.gamecenter.BR.selectedItem == variableId) {
            setSelectedItem((CommunitySelectItem) variable);
        }
        else if (com.gh.gamecenter.BR.selected == variableId) {
            setSelected((Boolean) variable);
        }
        else if (com.gh.gamecenter.BR.expanded == variableId) {
            setExpanded((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields were registered, so no field change arrives here.
        return false;
    }
    @Override
    public void setSelectedItem(@Nullable CommunitySelectItem selectedItem) {
        // Stores the value, notifies observers of BR.selectedItem and requests a rebind. Unlike
        // the three tracked setters, it marks no dirty bit.
        this.mSelectedItem = selectedItem;
        notifyPropertyChanged(com.gh.gamecenter.BR.selectedItem);
        super.requestRebind();
    }

    @Override
    public void setSelected(@Nullable Boolean selected) {
        // Stores the value and notifies observers of BR.selected. It marks no dirty bit.
        this.mSelected = selected;
        notifyPropertyChanged(com.gh.gamecenter.BR.selected);
        super.requestRebind();
    }

    @Override
    public void setExpanded(@Nullable Boolean expanded) {
        // Stores the value and notifies observers of BR.expanded. It marks no dirty bit.
        this.mExpanded = expanded;
        notifyPropertyChanged(com.gh.gamecenter.BR.expanded);
        super.requestRebind();
    }

}
