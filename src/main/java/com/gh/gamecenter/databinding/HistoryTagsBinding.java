/*
 * Binds the visibility of history, hot tag and category view groups to three nullable Boolean
 * variables. Each setter stores its value, sets its own bit in dirtyFlags (0x1 category, 0x2
 * history, 0x4 hot), notifies its property id and requests a rebind. invalidateAll sets 0x8, which
 * every mask in executeBindings also accepts. executeBindings takes and clears the bits under the
 * lock, then updates only the groups whose bits are set, passing the values to BindingAdapters.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gh.common.binding.BindingAdapters;
import com.ghyx.game.R;

public class HistoryTagsBinding extends FragmentSearchDefaultBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Puts the two flex containers in slots 8 and 9 of the ten-slot array that mapBindings fills.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.history_flex_container, 8);
        viewsWithIds.put(R.id.hot_tag_flex_container, 9);
    }

    public HistoryTagsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits under the lock means that a bit a setter sets after
            // this point survives for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean categoryVisible = this.categoryVisible;
        java.lang.Boolean historyVisible = this.historyVisible;
        // Stays 0 only when the history branch is skipped, and then setDimension below is skipped
        // too, so 0 is never applied.
        int categoryTitleDimension = 0;
        java.lang.Boolean hotVisible = this.hotVisible;
        // History bit or full rebind. For example, with flags 0x2 and historyVisible null,
        // safeUnbox gives false, so the dimension passed below is 16; true gives 32.
        long historyDirtyFlags = dirtyFlags & 0xaL;

        if (historyDirtyFlags != 0) {
            // read Boolean.valueOf(historyVisible)
            boolean historyVisibleBoolean = ViewDataBinding.safeUnbox(historyVisible);
            if (historyDirtyFlags != 0) {
                dirtyFlags |= historyVisibleBoolean ? 32L : 16L;
            }
            // the category title's dimension depends on whether the history is shown
            categoryTitleDimension = historyVisibleBoolean ? 32 : 16;
        }
        // Bit 0x4 is set by setHotVisible; 0x8 forces this on a full rebind.
        long hotDirtyFlags = 0xcL & dirtyFlags;
        if ((0xaL & dirtyFlags) != 0) {
            BindingAdapters.setVisible(this.historyTitle, historyVisible);
            BindingAdapters.setVisible(this.historyContainer, historyVisible);
            BindingAdapters.setVisible(this.hotTitle, historyVisible);
            BindingAdapters.setDimension(this.categoryTitle, categoryTitleDimension);
        }
        // Bit 0x1 comes from setCategoryVisible; 0x8 forces this on a full rebind.
        if ((dirtyFlags & 0x9L) != 0) {
            BindingAdapters.setVisible(this.categoryList, categoryVisible);
            BindingAdapters.setVisible(this.clearText, categoryVisible);
        }
        if (hotDirtyFlags != 0) {
            BindingAdapters.setVisible(this.hotContainer, hotVisible);
            BindingAdapters.setVisible(this.categoryTitle, hotVisible);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits rather than ORing them; 0x8 alone is enough because every mask in
            // executeBindings includes it.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    private HistoryTagsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (com.google.android.flexbox.FlexboxLayout) bindings[3]
                , (com.gh.common.view.LimitHeightLinearLayout) bindings[8]
                , (android.widget.TextView) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (com.google.android.flexbox.FlexboxLayout) bindings[5]
                , (com.gh.common.view.LimitHeightLinearLayout) bindings[9]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[6]
                );
        // Clears the tags that mapBindings used to find these views.
        this.historyTitle.setTag(null);
        this.historyContainer.setTag(null);
        this.hotTitle.setTag(null);
        this.categoryList.setTag(null);
        this.hotContainer.setTag(null);
        this.categoryTitle.setTag(null);
        this.clearText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, so all three visibility values are pushed to the views
        // once.
        invalidateAll();
    }

    @Override
    public void setHistoryVisible(@Nullable java.lang.Boolean HistoryVisible) {
        // Marks only its own bit, so the next pass touches only the views that follow this
        // variable, unless 0x8 is also pending.
        this.historyVisible = HistoryVisible;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setHotVisible(@Nullable java.lang.Boolean HotVisible) {
        this.hotVisible = HotVisible;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setCategoryVisible(@Nullable java.lang.Boolean CategoryVisible) {
        this.categoryVisible = CategoryVisible;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object input, int dataBindingComponent) {
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }
}
