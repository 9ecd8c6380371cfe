/*
 * Declares the binding surface for a played-game entry: one GameIconView plus the GameEntity it
 * displays. The concrete subclass implements setGame and also owns the name text view, which this
 * class does not expose. Every inflate and bind overload targets layout item_home_played_game. The
 * overloads without a component argument forward the default component from DataBindingUtil.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.gh.common.view.GameIconView;
import com.gh.gamecenter.entity.GameEntity;

public abstract class ItemHomePlayedGameBinding extends ViewDataBinding {
  public final GameIconView gameIcon;

  /**
   * Set only through the subclass's setGame; getGame returns it, which is null before the first
   * assignment.
   */
  protected GameEntity mGame;

  protected ItemHomePlayedGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GameIconView gameIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameIcon = gameIcon;
  }

  public abstract void setGame(GameEntity game);
  @Nullable
  public GameEntity getGame() {
    return mGame;
  }

  @NonNull
  public static ItemHomePlayedGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomePlayedGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is false, a given parent only lends its layout parameters to the inflated
    // view.
    return ViewDataBinding.<ItemHomePlayedGameBinding>inflateInternal(inflater, R.layout.item_home_played_game, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomePlayedGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomePlayedGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the view comes back detached.
    return ViewDataBinding.<ItemHomePlayedGameBinding>inflateInternal(inflater, R.layout.item_home_played_game, null, false, component);
  }

  public static ItemHomePlayedGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomePlayedGameBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's result, which matches this class only for a view of
    // item_home_played_game.
    return (ItemHomePlayedGameBinding) bind(component, view, R.layout.item_home_played_game);
  }
}
