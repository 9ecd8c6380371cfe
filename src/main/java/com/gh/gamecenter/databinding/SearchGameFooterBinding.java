/*
 * Gives typed access to the three text views of the search_game_footer layout, a hint and two skip
 * entries, and has no variables. inflate builds the views from the layout and bind wraps an
 * already inflated tree. Each short overload passes DataBindingUtil's default component to its
 * longer form.
 */
package com.gh.gamecenter.databinding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

import androidx.annotation.NonNull;
public abstract class SearchGameFooterBinding extends ViewDataBinding {
  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView skipFunction;

  @NonNull
  public final TextView skipGame;

  /**
   * The views arrive in hint, skip-function, skip-game order. Final fields fix them for the
   * binding's life.
   */
  protected SearchGameFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView hintText, TextView skipFunction, TextView skipGame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hintText = hintText;
    this.skipFunction = skipFunction;
    this.skipGame = skipGame;
  }

  public static SearchGameFooterBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchGameFooterBinding bind(View view, Object component) {
    // The cast assumes the view is the root of a search_game_footer tree, whose layout id picks
    // the binding class.
    return (SearchGameFooterBinding)bind(component, view, R.layout.search_game_footer);
  }

  @NonNull
  public static SearchGameFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchGameFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the footer, and the footer
    // is not added to it.
    return ViewDataBinding.<SearchGameFooterBinding>inflateInternal(inflater, R.layout.search_game_footer, root, attachToRoot, component);
  }

  @NonNull
  public static SearchGameFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchGameFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The parent is null, so the footer is inflated detached and has no parent layout parameters.
    return ViewDataBinding.<SearchGameFooterBinding>inflateInternal(inflater, R.layout.search_game_footer, null, false, component);
  }
}
