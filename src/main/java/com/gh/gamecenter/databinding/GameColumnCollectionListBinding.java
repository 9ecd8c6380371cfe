package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.view.WrapContentDraweeView;
import com.ghyx.game.R;

/**
 * Abstract data binding for the game column collection layout. The concrete class is chosen by the
 * data binding library from the layout.
 */
public abstract class GameColumnCollectionListBinding extends ViewDataBinding {
  @NonNull
  public final WrapContentDraweeView banner;

  @NonNull
  public final RecyclerView recyclerView;

  protected GameColumnCollectionListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WrapContentDraweeView banner, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static GameColumnCollectionListBinding bind(@NonNull View rootView) {
    // Uses the app-wide default binding component, if one has been set.
    return bind(rootView, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static GameColumnCollectionListBinding bind(@NonNull View rootView,
      @Nullable Object component) {
    // The cast only holds when rootView was inflated from game_column_collection_list. Another
    // layout gives a different binding class.
    return (GameColumnCollectionListBinding) ViewDataBinding.bind(component, rootView, R.layout.game_column_collection_list);
  }
}
