/*
 * Renders a QuestionsIndexEntity as a row showing its title and an answer-count label. The
 * constructor maps four slots, with the divider line found by id only, and invalidateAll then
 * marks the row dirty. setQuestion stores the entity in the inherited question field and sets bit
 * 0x1. executeBindings reads the title and answer count when bit 0x1 or 0x2 is set, then writes
 * both text views.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ghyx.game.R;

public class QuestionsIndexItemBinding extends QuestionItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The divider has an id but no expression, so it occupies slot 3 and is passed to the
        // superclass constructor.
        sViewsWithIds.put(R.id.questions_edit_index_line, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public QuestionsIndexItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private QuestionsIndexItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the lookup tags of the two bound text views, leaving the tags free for other use.
        this.titleView.setTag(null);
        this.answerCountView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces the next executeBindings to pass its 0x3 test even before any
                // question is set.
                mDirtyFlags = 0x2L;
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
    public void setQuestion(@Nullable com.gh.gamecenter.qa.entity.QuestionsIndexEntity Question) {
        // Writes the superclass field named question, with no m prefix, and marks bit 0x1 so the
        // next pass reads it.
        this.question = Question;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field callbacks never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under one lock, so a setQuestion arriving mid-pass sets a fresh bit
        // and requests another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.gh.gamecenter.qa.entity.QuestionsIndexEntity question = this.question;
        int questionAnswerCount1 = 0;
        java.lang.String questionTitle = null;
        java.lang.String questionAnswerCountAnswerStringBuilder = null;

        // With a null question the count stays 0 and the title null, so the label reads 0 followed
        // by the suffix. For example, an answerCount of 12 produces "12 回答".
        if ((dirtyFlags & 0x3L) != 0) {



                if (question != null) {
                    // read question.answerCount
                    questionAnswerCount1 = question.getAnswerCount();
                    // read question.title
                    questionTitle = question.getTitle();
                }


                // read (question.answerCount) + (" 回答")
                questionAnswerCountAnswerStringBuilder = (questionAnswerCount1) + (" 回答");
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.answerCountView, questionAnswerCountAnswerStringBuilder);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, questionTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): question
        flag 1 (0x2L): null
    flag mapping end*/
}
