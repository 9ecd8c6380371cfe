/*
 * Binding for ask_search_question_item with no variables: it locates the hint icon, the title and
 * the answer-count text once at construction. Callers then set those views directly through the
 * superclass fields. The dirty-flag word only records whether a pass is pending, and
 * executeBindings clears it without touching a view.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public class AskSearchQuestionItemBindingImpl extends AskSearchQuestionItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.question_hint_icon, 1);
        sViewsWithIds.put(R.id.questions_title, 2);
        // The three ids take slots 1 to 3 in id order. Slot 0 holds the root, so mapBindings gets
        // an array size of 4.
        sViewsWithIds.put(R.id.questions_answer_count, 3);
    }

    // views
    private final ConstraintLayout mboundView0;

    public AskSearchQuestionItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AskSearchQuestionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass parameters: slot 2, the title, is nameTv and slot
        // 3, the answer count, is countTv.
        super(bindingComponent, root, 0, (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        // initialize
        mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag that mapBindings used to find it, leaving the tag free for other
        // code.
        mboundView0.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is this layout's full-refresh flag. Setting it here, after the field
            // initializer's all-ones value, leaves exactly that bit pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any non-zero flag word counts as pending. The lock ensures a flag set on another thread
        // is seen here.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags together means an invalidateAll that races with this
            // pass stays recorded for the next one.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // The second assignment wins, so every variable id is refused with false and the binding
        // state stays unchanged.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
