package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.gh.common.view.GameIconView;
import com.gh.gamecenter.entity.GameEntity;

/**
 * Base type for a played-game tile showing a game icon and name.
 */
public abstract class ItemHomePlayedGameBinding extends ViewDataBinding {
  public final GameIconView gameIcon;

  protected GameEntity mGame;

  protected ItemHomePlayedGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GameIconView gameIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameIcon = gameIcon;
  }

  public abstract void setGame(GameEntity game);
}
