/*
 * Typed view holder for the item_played_game layout, with no data variables. It wraps an included
 * game item binding and adds an options area and a text view. The inflate and bind overloads
 * without a component forward to deprecated twins using DataBindingUtil.getDefaultComponent(), and
 * those pass this layout id to ViewDataBinding.
 */
package com.gh.gamecenter.databinding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

import androidx.annotation.NonNull;
public abstract class ItemPlayedGameBinding extends ViewDataBinding {
  /**
   * Nested binding for the included game item; its views are reached through this object.
   */
  @NonNull
  public final GameItemBinding gameItem;
  /** Same view as {@link #gameItem}, under the name callers use. */
  @NonNull
  public final GameItemBinding gameItemIncluded;

  @NonNull
  public final ConstraintLayout optionsContainer;

  @NonNull
  public final ImageView optionsIv;

  @NonNull
  public final TextView uninstalledTv;

  /**
   * Receives the nested game item binding and three views; gameItemIncluded gets no parameter and
   * is copied from gameItem.
   */
  protected ItemPlayedGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GameItemBinding gameItem, ConstraintLayout optionsContainer, ImageView optionsIv,
      TextView uninstalledTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameItem = gameItem;
    // Assigned after gameItem, so the final field is set before it is read through this.
    this.gameItemIncluded = this.gameItem;
    this.optionsContainer = optionsContainer;
    this.optionsIv = optionsIv;
    this.uninstalledTv = uninstalledTv;
  }

  public static ItemPlayedGameBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlayedGameBinding bind(View view, Object deferredBindingComponent) {
    return (ItemPlayedGameBinding)bind(deferredBindingComponent, view, R.layout.item_played_game);
  }

  @NonNull
  public static ItemPlayedGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPlayedGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPlayedGameBinding>inflateInternal(inflater, R.layout.item_played_game, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPlayedGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPlayedGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false leave the row detached and without parent layout parameters.
    return ViewDataBinding.<ItemPlayedGameBinding>inflateInternal(inflater, R.layout.item_played_game, null, false, component);
  }
}
