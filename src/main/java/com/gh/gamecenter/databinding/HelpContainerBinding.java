/*
 * Holds the views of the fragment_help_contaier layout: a content LinearLayout, cover image,
 * title, input field, root ConstraintLayout, and two included bindings for the empty and
 * no-connection states. bind wraps an already inflated view through ViewDataBinding with that
 * layout id.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public abstract class HelpContainerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView coverImage;

  /**
   * This is an included layout's binding, so its views are reached through its own fields.
   */
  @NonNull
  public final ReuseNoneDataBinding emptyView;

  @NonNull
  public final NoConnectionBinding headerView;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView helpTitle;

  /**
   * Argument order differs from field order (headerView comes before emptyView), so callers must
   * follow this signature.
   */
  protected HelpContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull LinearLayout contentLayout, @NonNull FrameLayout skeletonLayout,
      @NonNull ImageView coverImage, @NonNull NoConnectionBinding headerView,
      @NonNull ReuseNoneDataBinding emptyView, @NonNull View helpInputBottomLine,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView helpTitle,
      @NonNull EditText inputText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.coverImage = coverImage;
    this.headerView = headerView;
    this.emptyView = emptyView;
    this.rootLayout = rootLayout;
    this.helpTitle = helpTitle;
    this.inputText = inputText;
  }

  public static HelpContainerBinding bind(@NonNull View view) {
    // Uses the default component, so callers need not supply one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HelpContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a fragment_help_contaier layout.
    return (HelpContainerBinding)ViewDataBinding.bind(component, view, R.layout.fragment_help_contaier);
  }
}
