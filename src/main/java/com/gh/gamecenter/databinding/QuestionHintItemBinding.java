/*
 * Concrete binding for a question hint row with an icon, a title and an answer count. mapBindings
 * fills four slots, the root at 0 and the three views at 1 to 3, and the constructor hands the
 * three views to the superclass in that order. No values are bound, so the dirty flag is only set
 * by invalidateAll and cleared by executeBindings.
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

public class QuestionHintItemBinding extends AskSearchQuestionItemBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.question_hint_icon, 1);
        viewIds.put(R.id.questions_title, 2);
        viewIds.put(R.id.questions_answer_count, 3);
    }

    /**
     * Kept only so its tag can be cleared in the constructor.
     */
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    public QuestionHintItemBinding(DataBindingComponent bindingComponent, View root) {
        // 4 slots: the root plus the three mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    private QuestionHintItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag left on the root view after mapping.
        rootLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to evaluate, so binding only marks the state clean.
            this.dirtyFlags = 0L;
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
            dirtyFlags = 1L;
        }
        // Schedules executeBindings for later instead of running it now.
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing requests a rebind here.
        return false;
    }
}
