/*
 * Typed binding base for the game_column_collection_list layout, exposing a header image and a
 * RecyclerView. Every static bind and inflate overload ends in the data binding library with this
 * layout id, and the library builds the concrete subclass. The overloads without a component use
 * DataBindingUtil's default component.
 */
package com.gh.gamecenter.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.view.WrapContentDraweeView;
import com.ghyx.game.R;

import com.facebook.drawee.view.SimpleDraweeView;
public abstract class GameColumnCollectionListBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView columnCollectionImage;

  @NonNull
  public final RecyclerView columnCollectionList;

  /**
   * _localFieldCount is passed through unchanged to ViewDataBinding; each concrete subclass
   * supplies its own value.
   */
  protected GameColumnCollectionListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView columnCollectionImage, RecyclerView columnCollectionList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.columnCollectionImage = columnCollectionImage;
    this.columnCollectionList = columnCollectionList;
  }

  @NonNull
  public static GameColumnCollectionListBinding bind(@NonNull View rootView) {
    return bind(rootView, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static GameColumnCollectionListBinding bind(@NonNull View rootView,
      @Nullable Object component) {
    // Returns the binding the library builds for this layout id, cast to this abstract type.
    return (GameColumnCollectionListBinding) ViewDataBinding.bind(component, rootView, R.layout.game_column_collection_list);
  }

  @NonNull
  public static GameColumnCollectionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameColumnCollectionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the inflated layout is attached to root; with false, root only
    // supplies layout params.
    return ViewDataBinding.<GameColumnCollectionListBinding>inflateInternal(inflater, R.layout.game_column_collection_list, root, attachToRoot, component);
  }

  @NonNull
  public static GameColumnCollectionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameColumnCollectionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root to a hierarchy itself.
    return ViewDataBinding.<GameColumnCollectionListBinding>inflateInternal(inflater, R.layout.game_column_collection_list, null, false, component);
  }
}
