/*
 * Fills a search-result row with a question's title and its answer count followed by a fixed
 * suffix. setQuestion stores the entity and sets dirty flag 0x1, invalidateAll sets flag 0x2, and
 * both request a rebind. executeBindings then takes and clears the flags under lock and, if either
 * flag is set, writes both texts. The divider view is only looked up by id and is never bound.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import com.ghyx.game.R;

public class QuestionEditTitleSearchItemBindingImpl extends QuestionEditTitleSearchItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // The divider has an id but no binding tag, so mapBindings finds it by id and places it at
        // slot 3 of the bindings array.
        sViewsWithIds.put(R.id.questions_edit_index_line, 3);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public QuestionEditTitleSearchItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private QuestionEditTitleSearchItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array slots follow the layout's tag order: 2 is the count text, 3 the divider and 1 the
        // title. They are passed in the parent constructor's field order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.answerCountView.setTag(null);
        this.questionsEditIndexTitle.setTag(null);
        setRootTag(root);
        // Starting from flag 0x2 means the first pass runs with a null question unless setQuestion
        // was called first.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public void setQuestion(com.gh.gamecenter.qa.entity.QuestionsIndexEntity Entity) {
        this.mQuestion = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are read and cleared together inside the lock, so a setQuestion that arrives
            // during binding marks a new flag for the next pass.
            mDirtyFlags = 0;
        }
        int entityAnswerCount = 0;
        java.lang.String answerCountViewAndroidStringRespondAnswerTap = null;
        java.lang.String entityTitle = null;
        com.gh.gamecenter.qa.entity.QuestionsIndexEntity entity = mQuestion;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null question the title stays null and the count stays 0.
            if (entity != null) {
                // read entity.title
                entityTitle = entity.getTitle();
                // read entity.answerCount
                entityAnswerCount = entity.getAnswerCount();
            }


            // read String.valueOf(entity.answerCount)
            java.lang.String entityAnswerCountInt0Boolean0StringRepresentation = java.lang.String.valueOf(entityAnswerCount);


            // read (String.valueOf(entity.answerCount)) + (" \u56de\u7b54")
            answerCountViewAndroidStringRespondAnswerTap = (entityAnswerCountInt0Boolean0StringRepresentation) + (" \u56de\u7b54");
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.answerCountView, answerCountViewAndroidStringRespondAnswerTap);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.questionsEditIndexTitle, entityTitle);
        }
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false and leaves the state unchanged.
        if (com.gh.gamecenter.BR.question == variableId) {
            setQuestion((com.gh.gamecenter.qa.entity.QuestionsIndexEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entity
        flag 1 (0x2L): null
    flag mapping end*/
}
