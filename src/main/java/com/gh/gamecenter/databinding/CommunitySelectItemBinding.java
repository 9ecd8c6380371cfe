/*
 * Binds a community-selection row from three variables. selectedItem fills two name views and
 * controls the second block's visibility, selected toggles the subtitle index view, and expanded
 * toggles the title index view. Each setter ORs its own bit into dirtyFlags under
 * synchronized(this) and requests a rebind. executeBindings swaps the flags out and updates only
 * the view groups whose mask matches; invalidateAll's 0x8 bit matches every mask.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.qa.select.CommunitySelectItem;
import com.ghyx.game.R;

public class CommunitySelectItemBinding extends CommunitySelectOpenedItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These three IDs fill slots 6 to 8. The left container and both GameIconView slots are
        // only forwarded to the superclass and are never written by executeBindings.
        sViewsWithIds.put(R.id.left_container, 6);
        sViewsWithIds.put(R.id.game_icon_left, 7);
        sViewsWithIds.put(R.id.game_icon_right, 8);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public CommunitySelectItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, 0 to 8; slot 0 is the LinearLayout root kept in rootLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CommunitySelectItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Positional arguments whose casts must match the superclass parameter order. Slots 1 to 5
        // are the expression-bound views whose tags are cleared below.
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
        this.nameViewFirst.setTag(null);
        this.nameViewSecond.setTag(null);
        this.subtitleIndex.setTag(null);
        this.titleIndex.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rootLayoutIndexSecond.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in all three masks (0xa, 0xc and 0x9), so a full invalidation refreshes
                // every view group.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
    public void setSelectedItem(@Nullable CommunitySelectItem SelectedItem) {
        this.selectedItem = SelectedItem;
        synchronized(this) {
            // Bit 0x2 feeds mask 0xa, so only the two names and the second container are
            // recomputed.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setSelected(@Nullable Boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            // Bit 0x4 feeds only mask 0xc. Example: calling just setSelected leaves flags 0x4; 0x4
            // & 0xa and 0x4 & 0x9 are zero, so only subtitleIndex is updated.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setExpanded(@Nullable Boolean Expanded) {
        this.expanded = Expanded;
        synchronized(this) {
            // Bit 0x1 feeds only mask 0x9, which updates titleIndex.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean expanded = this.expanded;
        com.gh.gamecenter.qa.select.CommunitySelectItem selectedItem = this.selectedItem;
        java.lang.String nameViewFirstNameSelector = null;
        java.lang.Boolean selected = this.selected;
        com.gh.gamecenter.qa.entity.CommunitySelectEntity firstEntity = null;
        com.gh.gamecenter.qa.entity.CommunitySelectEntity secondEntity = null;
        java.lang.String nameViewSecondNameSelector = null;
        boolean nameViewSecondSelected = false;
        int rootLayoutIndexSecondVisibleInvisibleGone = 0;

        // Names and the second block are recomputed on a new selectedItem (0x2) or a full
        // invalidation (0x8).
        if ((dirtyFlags & 0xaL) != 0) {
                // A null selectedItem leaves both entities null, so both names become null and the
                // second block is hidden.
                if (selectedItem != null) {
                    // read selectedItem.getFirst()
                    firstEntity = selectedItem.getFirst();
                    // read selectedItem.getSecond()
                    secondEntity = selectedItem.getSecond();
                }
                if (firstEntity != null) {
                    // read selectedItem.getFirst().name
                    nameViewFirstNameSelector = firstEntity.getName();
                }
                if (secondEntity != null) {
                    // read selectedItem.getSecond().name
                    nameViewSecondNameSelector = secondEntity.getName();
                }

            // read selectedItem.getSecond() != null
            nameViewSecondSelected = (secondEntity) != (null);
        if((dirtyFlags & 0xaL) != 0) {
            if(nameViewSecondSelected) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }

                // read selectedItem.getSecond() != null ? View.VISIBLE : View.INVISIBLE
                rootLayoutIndexSecondVisibleInvisibleGone = (nameViewSecondSelected) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
            }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameViewFirst, nameViewFirstNameSelector);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameViewSecond, nameViewSecondNameSelector);
            // With no second entity the container is set INVISIBLE rather than GONE, so it keeps
            // its space in the layout.
            this.rootLayoutIndexSecond.setVisibility(rootLayoutIndexSecondVisibleInvisibleGone);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // selected is a nullable Boolean passed straight to setVisible; mask 0xc fires on a
            // new value or a full invalidation.
            com.gh.common.binding.BindingAdapters.setVisible(this.subtitleIndex, selected);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Mask 0x9 fires on a new expanded value or a full invalidation.
            com.gh.common.binding.BindingAdapters.setVisible(this.titleIndex, expanded);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): expanded
        flag 1 (0x2L): selectedItem
        flag 2 (0x4L): selected
        flag 3 (0x8L): null
        flag 4 (0x10L): selectedItem.getSecond() == null
        flag 5 (0x20L): selectedItem.getSecond() != null
    flag mapping end*/
}
