/*
 * Abstract data binding base for search_game_index_item, exposing a divider view and the nested
 * GameItemBinding. The static bind and inflate overloads route to ViewDataBinding with this layout
 * id. They use DataBindingUtil's default component unless a component is passed in.
 */
package com.gh.gamecenter.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

/**
 * Search result row that wraps an included game item layout, exposed as its own GameItemBinding.
 */
public abstract class SearchGameIndexItemBinding extends ViewDataBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final GameItemBinding gameItemIncluded;

    /**
     * gameItemIncluded arrives as a binding object built by the concrete binding, so callers never
     * bind the included layout themselves.
     */
    protected SearchGameIndexItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View divider, GameItemBinding gameItemIncluded) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.gameItemIncluded = gameItemIncluded;
    }
    /**
     * The argument named divider is the view handed to ViewDataBinding as this layout's root. It
     * is passed unchanged, together with the default component.
     */
    public static SearchGameIndexItemBinding bind(@NonNull View divider) {
        return bind(divider, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SearchGameIndexItemBinding bind(@NonNull View divider, @Nullable Object component) {
        // Throws if the divider was not inflated from search_game_index_item, because the layout id
        // must match the divider's tag.
        return (SearchGameIndexItemBinding)bind(component, divider, R.layout.search_game_index_item);
    }

  /**
   * Uses root as the parent for layout params, and adds the result to root only when attachToRoot
   * is true.
   */
  @NonNull
  public static SearchGameIndexItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchGameIndexItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SearchGameIndexItemBinding>inflateInternal(inflater, R.layout.search_game_index_item, root, attachToRoot, component);
  }

  @NonNull
  public static SearchGameIndexItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached with the given component, so the caller must add the root view somewhere.
   */
  @NonNull
  @Deprecated
  public static SearchGameIndexItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SearchGameIndexItemBinding>inflateInternal(inflater, R.layout.search_game_index_item, null, false, component);
  }
}
