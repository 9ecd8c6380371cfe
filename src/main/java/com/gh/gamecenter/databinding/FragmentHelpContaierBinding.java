/*
 * Declares typed view fields for the fragment_help_contaier layout and static factories that
 * inflate or bind it. bind checks an existing root against that layout, while inflate builds the
 * view tree through ViewDataBinding.inflateInternal. Both return this abstract type and declare no
 * variables. The concrete subclass passes each view to the constructor by position.
 */
package com.gh.gamecenter.databinding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;
import com.google.android.material.appbar.AppBarLayout;

import androidx.annotation.NonNull;
public abstract class FragmentHelpContaierBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout content;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final ImageView deleteButton;

  /**
   * Typed as a plain View, as is includeNoneData, so only View methods are available through this
   * field.
   */
  @NonNull
  public final View includeNoConnection;

  @NonNull
  public final View includeNoneData;

  @NonNull
  public final View line;

  /**
   * An AppBarLayout that holds the search bar.
   */
  @NonNull
  public final AppBarLayout recommendSubjectContainer;

  @NonNull
  public final View searchBackground;

  @NonNull
  public final ConstraintLayout searchBar;

  @NonNull
  public final TextView searchButton;

  @NonNull
  public final EditText searchInput;

  /**
   * The parameter order is a contract with the concrete subclass, which passes views by array
   * slot. Reordering parameters here without changing the subclass swaps fields silently or throws
   * ClassCastException.
   */
  protected FragmentHelpContaierBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout content, FrameLayout contentContainer, ImageView deleteButton,
      View includeNoConnection, View includeNoneData, View line,
      AppBarLayout recommendSubjectContainer, View searchBackground, ConstraintLayout searchBar,
      TextView searchButton, EditText searchInput) {
    // _localFieldCount is the number of observable fields the base class tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.contentContainer = contentContainer;
    this.deleteButton = deleteButton;
    this.includeNoConnection = includeNoConnection;
    this.includeNoneData = includeNoneData;
    this.line = line;
    this.recommendSubjectContainer = recommendSubjectContainer;
    this.searchBackground = searchBackground;
    this.searchBar = searchBar;
    this.searchButton = searchButton;
    this.searchInput = searchInput;
  }
    public static FragmentHelpContaierBinding bind(View root) {
        // Uses the default binding component set through DataBindingUtil, if any.
        return FragmentHelpContaierBinding.bind(root, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentHelpContaierBinding bind(View root, Object bindingComponent) {
        // The result is cast to this type. It is tied to R.layout.fragment_help_contaier, so the
        // root must come from that layout.
        return (FragmentHelpContaierBinding)bind(bindingComponent, root, R.layout.fragment_help_contaier);
    }

  @NonNull
  public static FragmentHelpContaierBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the layout params, and the inflated view is attached to it only if
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHelpContaierBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHelpContaierBinding>inflateInternal(inflater, R.layout.fragment_help_contaier, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentHelpContaierBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, LayoutInflater ignores the layout params of the XML root.
    return ViewDataBinding.<FragmentHelpContaierBinding>inflateInternal(inflater, R.layout.fragment_help_contaier, null, false, component);
  }


  @NonNull
  public static FragmentHelpContaierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
}
