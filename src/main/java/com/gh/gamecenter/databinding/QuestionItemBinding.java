/*
 * Abstract binding base for a question row, exposing a title TextView and an answer-count
 * TextView, with a QuestionsIndexEntity that subclasses bind through setQuestion. A third view,
 * hotView, is passed to the constructor but not kept.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.qa.entity.QuestionsIndexEntity;

public abstract class QuestionItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView answerCountView;

  protected QuestionsIndexEntity mQuestion;

  protected QuestionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, View hotView, TextView answerCountView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.answerCountView = answerCountView;
  }

  public abstract void setQuestion(@Nullable QuestionsIndexEntity question);
}
