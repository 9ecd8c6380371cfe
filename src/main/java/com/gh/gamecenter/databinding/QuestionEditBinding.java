/*
 * Abstract binding for the activity_questions_edit screen. It exposes the toolbar, the title
 * input, the forum and activity pickers, the rich-text editor, a text counter and two tip banners
 * with close views. Its one variable is a QuestionEditViewModel called presenter, which subclasses
 * store through setPresenter and callers read with getPresenter. Creation goes through the static
 * inflate and bind overloads. All of them pass the activity_questions_edit layout id to
 * ViewDataBinding and use the default DataBindingComponent unless one is given.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.gh.common.view.GameIconView;
import com.gh.common.view.RichEditor;
import com.gh.gamecenter.qa.questions.edit.QuestionEditViewModel;

public abstract class QuestionEditBinding extends ViewDataBinding {
  @NonNull
  public final TextView activityTitle;

  @NonNull
  public final TextView backBtn;

  @NonNull
  public final LinearLayout chooseActivityContainer;

  @NonNull
  public final TextView chooseForumTv;

  @NonNull
  public final TextView editPlaceholder;

  /**
   * An included layout, exposed as a SettingsToggleBinding rather than as a plain view.
   */
  @NonNull
  public final SettingsToggleBinding editorInsertContainer;

  @NonNull
  public final TextView editorTextNumTv;

  @NonNull
  public final LinearLayout forumContainer;

  @NonNull
  public final GameIconView forumIconView;

  @NonNull
  public final TextView normalTitle;

  @NonNull
  public final Toolbar normalToolbar;

  @NonNull
  public final RelativeLayout normalToolbarContainer;

  @NonNull
  public final TextView originalTipsClose;

  @NonNull
  public final RelativeLayout originalTipsContainer;

  @NonNull
  public final AutoCompleteTextView questionseditTitle;

  @NonNull
  public final LinearLayout questionseditTitleRl;

  @NonNull
  public final RichEditor richEditor;

  @NonNull
  public final TextView uploadVideoGuideClose;

  @NonNull
  public final RelativeLayout uploadVideoGuideContainer;


    /**
     * Returned by getPresenter; it holds null until a presenter is set.
     */
    @Bindable
    protected QuestionEditViewModel mPresenter;

  /**
   * The concrete subclass locates the views; each argument is stored in the field of the same
   * name, in parameter order.
   */
  protected QuestionEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activityTitle, TextView backBtn, LinearLayout chooseActivityContainer,
      TextView chooseForumTv, TextView editPlaceholder, SettingsToggleBinding editorInsertContainer,
      TextView editorTextNumTv, LinearLayout forumContainer, GameIconView forumIconView,
      TextView normalTitle, Toolbar normalToolbar, RelativeLayout normalToolbarContainer,
      TextView originalTipsClose, RelativeLayout originalTipsContainer,
      AutoCompleteTextView questionseditTitle, LinearLayout questionseditTitleRl,
      RichEditor richEditor, TextView uploadVideoGuideClose,
      RelativeLayout uploadVideoGuideContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityTitle = activityTitle;
    this.backBtn = backBtn;
    this.chooseActivityContainer = chooseActivityContainer;
    this.chooseForumTv = chooseForumTv;
    this.editPlaceholder = editPlaceholder;
    this.editorInsertContainer = editorInsertContainer;
    this.editorTextNumTv = editorTextNumTv;
    this.forumContainer = forumContainer;
    this.forumIconView = forumIconView;
    this.normalTitle = normalTitle;
    this.normalToolbar = normalToolbar;
    this.normalToolbarContainer = normalToolbarContainer;
    this.originalTipsClose = originalTipsClose;
    this.originalTipsContainer = originalTipsContainer;
    this.questionseditTitle = questionseditTitle;
    this.questionseditTitleRl = questionseditTitleRl;
    this.richEditor = richEditor;
    this.uploadVideoGuideClose = uploadVideoGuideClose;
    this.uploadVideoGuideContainer = uploadVideoGuideContainer;
  }

    public abstract void setPresenter(@Nullable QuestionEditViewModel presenter);
  @Nullable
  public QuestionEditViewModel getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static QuestionEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuestionEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<QuestionEditBinding>inflateInternal(inflater, R.layout.activity_questions_edit, root, attachToRoot, component);
  }

  @NonNull
  public static QuestionEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the component overload below, with the default component filled in.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuestionEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root view is neither attached nor given layout params by a
    // parent.
    return ViewDataBinding.<QuestionEditBinding>inflateInternal(inflater, R.layout.activity_questions_edit, null, false, component);
  }

  public static QuestionEditBinding bind(@NonNull View view) {
    // Wraps an existing view with the default DataBindingComponent.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuestionEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding machinery which layout the view came from; the result is
    // cast to this type.
    return (QuestionEditBinding) bind(component, view, R.layout.activity_questions_edit);
  }
}
