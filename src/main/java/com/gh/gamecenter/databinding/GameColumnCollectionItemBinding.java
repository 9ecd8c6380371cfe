/*
 * Abstract data binding for a game column collection item whose one exposed view is a
 * WrapContentDraweeView. Its static bind and inflate overloads all target layout
 * game_column_collection_item. The overloads without a component argument pass DataBindingUtil's
 * default component to the deprecated ones, which call into ViewDataBinding.
 */
package com.gh.gamecenter.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.common.view.WrapContentDraweeView;
import com.ghyx.game.R;

public abstract class GameColumnCollectionItemBinding extends ViewDataBinding {
    @NonNull
    public final WrapContentDraweeView draweeView;

    /**
     * The single view argument becomes draweeView, and _localFieldCount goes to the base class
     * unchanged.
     */
    protected GameColumnCollectionItemBinding(Object _bindingComponent, View _root,
                                              int _localFieldCount, WrapContentDraweeView wrapContentDraweeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.draweeView = wrapContentDraweeView;
    }

    @NonNull
    public static GameColumnCollectionItemBinding bind(@NonNull View rootView) {
        return bind(rootView, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GameColumnCollectionItemBinding bind(@NonNull View rootView,
                                                       @Nullable Object bindingComponent) {
        // The base bind is given the layout ID so it can build the matching binding, and the
        // result is cast to this type.
        return (GameColumnCollectionItemBinding) bind(bindingComponent, rootView,
                R.layout.game_column_collection_item);
    }

  /**
   * With attachToRoot true the item is added to root. With false, root only provides layout
   * parameters.
   */
  @NonNull
  public static GameColumnCollectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameColumnCollectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<GameColumnCollectionItemBinding>inflateInternal(inflater, R.layout.game_column_collection_item, root, attachToRoot, component);
  }

  @NonNull
  public static GameColumnCollectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the item is returned detached and without layout parameters from a
   * container.
   */
  @NonNull
  @Deprecated
  public static GameColumnCollectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<GameColumnCollectionItemBinding>inflateInternal(inflater, R.layout.game_column_collection_item, null, false, component);
  }
}
