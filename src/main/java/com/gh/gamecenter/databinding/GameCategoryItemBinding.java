/*
 * Abstract binding for game_category_item that declares no view fields and no variables, so
 * callers reach its views only through the root. The inflate overloads all use
 * R.layout.game_category_item, and bind wraps a view that is already inflated. Overloads without a
 * component argument pass DataBindingUtil's default component.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

public abstract class GameCategoryItemBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Passes only the component, root and local field count to the superclass, because the layout
   * exposes no child views.
   */
  protected GameCategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount
     ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static GameCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<GameCategoryItemBinding>inflateInternal(inflater, R.layout.game_category_item, root, attachToRoot, component);
  }

  @NonNull
  public static GameCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and no attach, so the new view gets no parent layout params.
    return ViewDataBinding.<GameCategoryItemBinding>inflateInternal(inflater, R.layout.game_category_item, null, false, component);
  }

  public static GameCategoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameCategoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from game_category_item.
    return (GameCategoryItemBinding) bind(component, view, R.layout.game_category_item);
  }
}
