/*
 * Base binding for the ask_subject_top_item layout. It holds four views and one variable, a
 * subject entity, which subclasses must accept through setSubject. Static factories inflate the
 * layout or attach to an existing view; the overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated ones. The runtime then supplies the
 * concrete subclass, which turns the subject into view content.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.qa.entity.AskSubjectEntity;

public abstract class AskSubjectTopItemBinding extends ViewDataBinding {
  public final TextView subjectDescription;

  public final SimpleDraweeView subjectIcon;

  public final TextView answerListTitle;

  public final TextView subjectTitle;

  /**
   * Holds the last subject given to the concrete binding; it is null until one is set, and
   * getSubject returns it unchanged.
   */
  protected AskSubjectEntity mSubject;

  /**
   * The subclass passes the views in this exact parameter order. _localFieldCount goes straight to
   * ViewDataBinding for the observable fields it tracks.
   */
  protected AskSubjectTopItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView subjectDescription, SimpleDraweeView subjectIcon, TextView answerListTitle,
      TextView subjectTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subjectDescription = subjectDescription;
    this.subjectIcon = subjectIcon;
    this.answerListTitle = answerListTitle;
    this.subjectTitle = subjectTitle;
  }

  /**
   * In the shown implementation this only stores the subject and schedules a rebind, so the views
   * change on the next pass, not during this call.
   */
  public abstract void setSubject(AskSubjectEntity subject);
  @Nullable
  public AskSubjectEntity getSubject() {
    return mSubject;
  }

  @NonNull
  public static AskSubjectTopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AskSubjectTopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params; with true, the new view is also
    // added to root.
    return ViewDataBinding.<AskSubjectTopItemBinding>inflateInternal(inflater, R.layout.ask_subject_top_item, root, attachToRoot, component);
  }

  @NonNull
  public static AskSubjectTopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AskSubjectTopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent means the inflated view has no parent layout params until it is added somewhere.
    return ViewDataBinding.<AskSubjectTopItemBinding>inflateInternal(inflater, R.layout.ask_subject_top_item, null, false, component);
  }

  public static AskSubjectTopItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AskSubjectTopItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by ask_subject_top_item, so the cast holds only for a view inflated from
    // that layout.
    return (AskSubjectTopItemBinding) bind(component, view, R.layout.ask_subject_top_item);
  }
}
