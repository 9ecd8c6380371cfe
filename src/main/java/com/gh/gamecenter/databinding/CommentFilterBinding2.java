/*
 * Binds a comment filter header without binding any variables. The constructor maps seven views
 * into the bindings array and forwards them to the superclass. The dirty-flag methods follow the
 * usual request-rebind cycle, and executeBindings does nothing but clear the pending flags.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public class CommentFilterBinding2 extends PieceArticleDetailCommentFilterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These six IDs fill slots 1 to 6; slot 0 is the root, passed to the superclass as
        // container.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.commentHintTv, 1);
        sViewsWithIds.put(R.id.commentHintCountTv, 2);
        sViewsWithIds.put(R.id.filterLatestTv, 3);
        sViewsWithIds.put(R.id.filterDivider, 4);
        sViewsWithIds.put(R.id.filterOldestTv, 5);
        sViewsWithIds.put(R.id.divider, 6);
    }

    public CommentFilterBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CommentFilterBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // The root is the only view whose tag is cleared; the six ID-mapped views are found by ID
        // and left as they are.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; setting it makes hasPendingBindings return true until the
                // next executeBindings.
                dirtyFlags = 0x1L;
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
        // No observables are watched (local field count 0), so this always reports no change.
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags to zero is the whole pass, because with no variables there are no
        // views to update.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
