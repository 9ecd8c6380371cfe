/*
 * Base binding for a community question draft row: it holds three text views and the container,
 * and declares setDraft for a subclass that stores the draft in mDraft and fills the views.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.qa.entity.QuestionDraftEntity;
import com.ghyx.game.R;

public abstract class QuestionDraftItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  /**
   * Null until setDraft stores a draft; only subclasses read or write it.
   */
  protected QuestionDraftEntity mDraft;

  protected QuestionDraftItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstTextView, TextView secondTextView, TextView thirdTextView,
      ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.container = container;
  }

  public abstract void setDraft(@Nullable QuestionDraftEntity draft);

  /**
   * Binds an inflated community_question_draft_item view with the default component, because no
   * inflate factory exists.
   */
  public static QuestionDraftItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds the view with the given data binding component, passed as Object.
   */
  @Deprecated
  public static QuestionDraftItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (QuestionDraftItemBinding)bind(component, view, R.layout.community_question_draft_item);
  }
}
