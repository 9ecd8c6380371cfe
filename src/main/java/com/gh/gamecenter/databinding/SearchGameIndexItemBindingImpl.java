/*
 * Concrete binding for search_game_index_item that wraps a divider view and an included game_item
 * layout, with no variables of its own. The constructor maps the tagged views into a three-slot
 * array, stores the divider and the included binding, and registers the include with this binding.
 * Dirty tracking uses a single flag. invalidateAll sets it and cascades to the included binding,
 * and executeBindings clears it and runs the included binding's pending work.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.BR;
import com.ghyx.game.R;

import android.view.View;

/**
 * Generated-style subclass of SearchGameIndexItemBinding for search_game_index_item: every view is found by its binding tag.
 */
public class SearchGameIndexItemBindingImpl extends SearchGameIndexItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots match the count given to mapBindings: root at 0, divider at 1, and the
        // game_item include at 2, declared as included inside the view at index 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"game_item"},
            new int[] {2},
            new int[] {R.layout.game_item});
        sViewsWithIds = null;
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces it with 0x1, and
     * executeBindings resets it to 0, which hasPendingBindings reads as clean.
     */
    private long mDirtyFlags = -1L;

    public SearchGameIndexItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SearchGameIndexItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (GameItemBinding) bindings[2]
            );
        // Clears the tag the mapping relied on, so the divider does not keep it afterwards.
        this.divider.setTag(null);
        setContainedBinding(this.gameItemIncluded);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        gameItemIncluded.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (gameItemIncluded.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every ID is rejected with false.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(gameItemIncluded);
    }
}
