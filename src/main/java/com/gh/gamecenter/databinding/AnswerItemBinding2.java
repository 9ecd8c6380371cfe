/*
 * Concrete binding for an answer list item. It wires a root LinearLayout and five child views into
 * the GameDetailAnswerItemBinding base but evaluates no binding expressions, so its dirty-flag
 * cycle only records and clears a pending rebind. The public constructor maps the views, then the
 * private one forwards them by slot, tags the root and calls invalidateAll.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ghyx.game.R;

public class AnswerItemBinding2 extends GameDetailAnswerItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each child view id to its slot in the array built by mapBindings. Slot 0 holds the
        // root, and the private constructor reads slots 1 to 5 and casts each to the base class's
        // expected type.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.answer_item_title, 1);
        sViewsWithIds.put(R.id.answer_item_more, 2);
        sViewsWithIds.put(R.id.answer_item_hint, 3);
        sViewsWithIds.put(R.id.answer_item_hint_text, 4);
        sViewsWithIds.put(R.id.answer_item_list, 5);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    private final LinearLayout rootLayout;

    public AnswerItemBinding2(androidx.databinding.DataBindingComponent bindingComponent,
            View root) {
        // The 6 is the slot count: the root plus the five ids registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AnswerItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0,
            (RelativeLayout) bindings[3],
            (TextView) bindings[4],
            (RecyclerView) bindings[5],
            (TextView) bindings[2],
            (TextView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because executeBindings has nothing to select. Any non-zero value
            // makes hasPendingBindings report true until the next execution clears it.
            mDirtyFlags = 0x1;
        }
        requestRebind();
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
    protected void executeBindings() {
        // Clears the pending mark only, since no expressions are bound to these views.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
