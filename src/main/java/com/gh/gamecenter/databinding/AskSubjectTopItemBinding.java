package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.qa.entity.AskSubjectEntity;

/**
 * Binds one subject header; the top tag view is exposed but takes no value from the subject.
 */
public abstract class AskSubjectTopItemBinding extends ViewDataBinding {
  public final TextView subjectDescription;

  public final SimpleDraweeView subjectIcon;

  public final TextView subjectTopTag;

  public final TextView subjectTitle;

  /**
   * The subject bound to this item; null clears the displayed texts and icon.
   */
  protected AskSubjectEntity mSubject;

  protected AskSubjectTopItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView subjectDescription, SimpleDraweeView subjectIcon, TextView subjectTopTag,
      TextView subjectTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subjectDescription = subjectDescription;
    this.subjectIcon = subjectIcon;
    this.subjectTopTag = subjectTopTag;
    this.subjectTitle = subjectTitle;
  }

  /**
   * Setting a subject schedules a rebind rather than updating the views immediately.
   */
  public abstract void setSubject(AskSubjectEntity subject);
}
