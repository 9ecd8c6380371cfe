package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.qa.entity.QuestionsIndexEntity;

/**
 * Base binding for a search result row. The row shows a question title and its answer count.
 */
public abstract class QuestionEditTitleSearchItemBinding extends ViewDataBinding {
    public final TextView answerCountView;
    public final View indexLineView;
    public final TextView titleView;
    protected QuestionsIndexEntity mEntity;

    /**
     * The view order here is fixed by the Impl constructor that passes bindings[2], [3] and [1].
     */
    protected QuestionEditTitleSearchItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView answerCountView, View indexLineView, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.answerCountView = answerCountView;
        this.indexLineView = indexLineView;
        this.titleView = titleView;
    }

    /**
     * Takes a single entity. Setting it rebinds both text views.
     */
    public abstract void setEntity(QuestionsIndexEntity Entity);
}
