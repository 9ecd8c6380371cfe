/*
 * Declares the typed views and the question variable of the question_edit_title_search_item
 * layout, and offers static helpers that inflate that layout or bind an existing view. Each helper
 * without a component argument forwards the default data binding component to its overload. That
 * overload hands this layout's id to the library's inflateInternal or bind. The concrete subclass
 * supplies setQuestion and the binding logic.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.qa.entity.QuestionsIndexEntity;

import androidx.annotation.NonNull;
public abstract class QuestionEditTitleSearchItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView answerCountView;

  @NonNull
  public final View questionsEditIndexLine;

  @NonNull
  public final TextView questionsEditIndexTitle;

    /**
     * Holds the value last passed to setQuestion; getQuestion returns it as is, and it is null
     * until set.
     */
    protected QuestionsIndexEntity mQuestion;

  protected QuestionEditTitleSearchItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView answerCountView, View questionsEditIndexLine, TextView questionsEditIndexTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerCountView = answerCountView;
    this.questionsEditIndexLine = questionsEditIndexLine;
    this.questionsEditIndexTitle = questionsEditIndexTitle;
  }

    public abstract void setQuestion(QuestionsIndexEntity Entity);
  @Nullable
  public com.gh.gamecenter.qa.entity.QuestionsIndexEntity getQuestion() {
    return mQuestion;
  }

  @NonNull
  public static QuestionEditTitleSearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, so any binding adapters configured there
    // apply to this layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuestionEditTitleSearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<QuestionEditTitleSearchItemBinding>inflateInternal(inflater, R.layout.question_edit_title_search_item, root, attachToRoot, component);
  }

  @NonNull
  public static QuestionEditTitleSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuestionEditTitleSearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent-supplied layout params are
    // applied to the root.
    return ViewDataBinding.<QuestionEditTitleSearchItemBinding>inflateInternal(inflater, R.layout.question_edit_title_search_item, null, false, component);
  }

  public static QuestionEditTitleSearchItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuestionEditTitleSearchItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for the view; the result is
    // cast to this type.
    return (QuestionEditTitleSearchItemBinding) bind(component, view, R.layout.question_edit_title_search_item);
  }
}
