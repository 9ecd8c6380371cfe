/*
 * Controls the visibility of groups of views on a search default screen through Boolean variables.
 * Three setters record their own dirty bits: 0x1 for association, 0x2 for history and 0x4 for hot
 * tags, while invalidateAll uses 0x8. executeBindings tests each group's mask and passes the
 * stored Boolean to the visibility adapter. setVariable routes the library's variable ids to the
 * setters. The hot and category setters store their values and notify observers, but the binding
 * pass does not read them.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.databind.BindingAdapters;
import com.gh.common.view.LimitHeightLinearLayout;
import com.ghyx.game.R;
import com.google.android.flexbox.FlexboxLayout;

public class FragmentSearchDefaultBindingImpl extends FragmentSearchDefaultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the two LimitHeightLinearLayout containers are found by id, in slots 8 and 9. Slots
        // 1 to 7 hold the tagged views that have their visibility bound.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.history_flex_container, 8);
        sViewsWithIds.put(R.id.hot_tag_flex_container, 9);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public FragmentSearchDefaultBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // 10 slots cover the root in slot 0 through slot 9.
        this(component, root, mapBindings(component, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentSearchDefaultBindingImpl(DataBindingComponent component, View root, Object[] objects) {
        super(component, root, 0
                , (TextView) objects[2]
                , (FlexboxLayout) objects[3]
                , (LimitHeightLinearLayout) objects[8]
                , (TextView) objects[1]
                , (RecyclerView) objects[7]
                , (FlexboxLayout) objects[5]
                , (LimitHeightLinearLayout) objects[9]
                , (TextView) objects[4]
                , (TextView) objects[6]
        );
        // Clears the tags used to locate the bound views during mapping.
        this.historyTitleTv.setTag(null);
        this.historyContainer.setTag(null);
        this.hotTitle.setTag(null);
        this.associationRecyclerView.setTag(null);
        this.hotTagFlexbox.setTag(null);
        this.hotTagTitleTv.setTag(null);
        this.associationEmptyTv.setTag(null);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is outside every setter's bit but is part of all three masks, 0xa, 0x9 and 0xc,
            // so a full rebind writes every group.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setAssociationVisible(@Nullable Boolean associationVisible) {
        this.mAssociationVisible = associationVisible;
        synchronized (this) {
            // Marks the association group. It is caught by mask 0x9 in executeBindings.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public void setHotTagVisible(@Nullable Boolean hotTagVisible) {
        this.mHotTagVisible = hotTagVisible;
        synchronized (this) {
            // Marks the hot tag group, which mask 0xc tests.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setHistoryVisible(@Nullable Boolean historyVisible) {
        this.mHistoryVisible = historyVisible;
        synchronized (this) {
            // Marks the history group, which mask 0xa tests.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Compares against the library's property ids and casts the value to Boolean. A value of
        // another type would fail the cast.
        if (com.gh.gamecenter.BR.associationVisible == variableId) {
            setAssociationVisible((Boolean) variable);
        }
        else if (com.gh.gamecenter.BR.hotTagVisible == variableId) {
            setHotTagVisible((Boolean) variable);
        }
        else if (com.gh.gamecenter.BR.historyVisible == variableId) {
            setHistoryVisible((Boolean) variable);
        }
        else if (com.gh.gamecenter.BR.hotVisible == variableId) {
            setHotVisible((Boolean) variable);
        }
        else if (com.gh.gamecenter.BR.categoryVisible == variableId) {
            setCategoryVisible((Boolean) variable);
        }
        else {
            // An unknown id sets nothing and reports false to the caller.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object variable, int bindingComponent) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Field Declaration
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Reads the fields after clearing the bits, so a value set during this pass is applied now
        // and is also scheduled again by its bit.
        Boolean associationVisible = this.mAssociationVisible;
        Boolean historyVisible = this.mHistoryVisible;
        Boolean hotTagVisible = this.mHotTagVisible;

        // History title, history container and hot title all follow historyVisible. For example,
        // setHistoryVisible(false) sets bit 0x2, and 0x2 & 0xa is nonzero, so these three views
        // are hidden while the other groups are left untouched.
        if ((dirtyFlags & 0xaL) != 0) {
            BindingAdapters.setVisible(this.historyTitleTv, historyVisible);
            BindingAdapters.setVisible(this.historyContainer, historyVisible);
            BindingAdapters.setVisible(this.hotTitle, historyVisible);
        }
        // The association list and its empty text both receive the same value, so they are shown
        // or hidden together.
        if ((dirtyFlags & 0x9L) != 0) {
            BindingAdapters.setVisible(this.associationRecyclerView, associationVisible);
            BindingAdapters.setVisible(this.associationEmptyTv, associationVisible);
        }
        // The hot tag flexbox and its title follow hotTagVisible as a pair.
        if ((dirtyFlags & 0xcL) != 0) {
            BindingAdapters.setVisible(this.hotTagFlexbox, hotTagVisible);
            BindingAdapters.setVisible(this.hotTagTitleTv, hotTagVisible);
        }
    }

    @Override
    public void setHotVisible(@Nullable Boolean hotVisible) {
        // Sets no dirty bit, and executeBindings does not read mHotVisible, so this value reaches
        // observers only through the notification.
        this.mHotVisible = hotVisible;
        notifyPropertyChanged(com.gh.gamecenter.BR.hotVisible);
        super.requestRebind();
    }

    @Override
    public void setCategoryVisible(@Nullable Boolean categoryVisible) {
        // As with setHotVisible, the value is stored and announced, but no view update depends on
        // it.
        this.mCategoryVisible = categoryVisible;
        notifyPropertyChanged(com.gh.gamecenter.BR.categoryVisible);
        super.requestRebind();
    }

}
