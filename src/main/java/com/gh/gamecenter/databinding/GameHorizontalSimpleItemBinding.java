/*
 * Declares the public face of the simple game item binding: the icon and name views, the bound
 * GameEntity in mGame, and static factories. The factories either inflate the
 * game_horizontal_simple_item layout or bind an existing view of it. Subclasses supply setGame,
 * which stores the game and triggers the rebind, while getGame just returns mGame. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to the variants that take one.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.gh.common.view.GameIconView;
import com.gh.gamecenter.entity.GameEntity;

public abstract class GameHorizontalSimpleItemBinding extends ViewDataBinding {
    public final GameIconView iconView;
    public final TextView nameView;
    /**
     * Null until setGame runs; protected so the implementation can write it.
     */
    protected GameEntity mGame;

    protected GameHorizontalSimpleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              GameIconView iconView, TextView nameView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.nameView = nameView;
    }

    /**
     * The shown implementation stores the entity and schedules a rebind of the icon and name.
     */
    public abstract void setGame(GameEntity game);
  @Nullable
  public GameEntity getGame() {
    return mGame;
  }

  @NonNull
  public static GameHorizontalSimpleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameHorizontalSimpleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<GameHorizontalSimpleItemBinding>inflateInternal(inflater, R.layout.game_horizontal_simple_item, root, attachToRoot, component);
  }

  @NonNull
  public static GameHorizontalSimpleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameHorizontalSimpleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root.
    return ViewDataBinding.<GameHorizontalSimpleItemBinding>inflateInternal(inflater, R.layout.game_horizontal_simple_item, null, false, component);
  }

  public static GameHorizontalSimpleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameHorizontalSimpleItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from game_horizontal_simple_item, because bind looks
    // up the binding for that layout id.
    return (GameHorizontalSimpleItemBinding) bind(component, view, R.layout.game_horizontal_simple_item);
  }
}
