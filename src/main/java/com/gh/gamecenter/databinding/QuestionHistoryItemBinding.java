/*
 * Exposes a title, a time and a community text view from question_history_item, and holds a
 * QuestionHistoryEntity. inflate creates the view tree and bind wraps one that already exists; the
 * short overloads add DataBindingUtil's default component. getEntity returns the stored entity.
 */
package com.gh.gamecenter.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.qa.entity.QuestionHistoryEntity;
import com.ghyx.game.R;

import androidx.annotation.NonNull;
/**
 * Abstract binding for a question history row. The concrete subclass renders mEntity.
 */
public abstract class QuestionHistoryItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView questionHistoryItemTime;

  @NonNull
  public final TextView communityView;

  /**
   * Null until assigned; getEntity returns it unchanged.
   */
  protected QuestionHistoryEntity mEntity;

  /**
   * The views arrive in title, time, community order and are held in final fields for the
   * binding's life.
   */
  protected QuestionHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView questionHistoryItemTime, TextView communityView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.questionHistoryItemTime = questionHistoryItemTime;
    this.communityView = communityView;
  }

  /**
   * getEntity reads only mEntity, so the implementation must assign it for the getter to return
   * the new history.
   */
  public abstract void setEntity(QuestionHistoryEntity history);

  public static QuestionHistoryItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuestionHistoryItemBinding bind(View view, Object component) {
    // The cast assumes the view came from question_history_item, whose layout id picks the binding
    // class.
    return (QuestionHistoryItemBinding)bind(component, view, R.layout.question_history_item);
  }
  @Nullable
  public QuestionHistoryEntity getEntity() {
    return mEntity;
  }

  @NonNull
  public static QuestionHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuestionHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the row is not added to
    // it.
    return ViewDataBinding.<QuestionHistoryItemBinding>inflateInternal(inflater, R.layout.question_history_item, root, attachToRoot, component);
  }

  @NonNull
  public static QuestionHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuestionHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the row stays detached until a caller adds it.
    return ViewDataBinding.<QuestionHistoryItemBinding>inflateInternal(inflater, R.layout.question_history_item, null, false, component);
  }
}
