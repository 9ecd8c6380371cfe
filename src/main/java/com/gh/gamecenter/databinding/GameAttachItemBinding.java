package com.gh.gamecenter.databinding;

import android.view.View;

import com.gh.gamecenter.entity.GameEntity;

/**
 * Binding for a game attachment item, with one variable, gameEntity, that drives the icon, name
 * and score views.
 */
public abstract class GameAttachItemBinding extends androidx.databinding.ViewDataBinding {
  public final com.gh.common.view.GameIconView gameIcon;
  public final androidx.constraintlayout.widget.ConstraintLayout gameIconContainer;
  public final android.widget.TextView gameNameTv;
  public final android.widget.TextView gameScoreTv;
  public final android.widget.TextView gameTagsTv;
  /**
   * This can be null; the implementation reads each property only when it is non-null.
   */
  protected GameEntity mGameEntity;
  protected GameAttachItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.gh.common.view.GameIconView gameIcon, androidx.constraintlayout.widget.ConstraintLayout gameIconContainer, android.widget.TextView gameNameTv
      , android.widget.TextView gameScoreTv, android.widget.TextView gameTagsTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameIcon = gameIcon;
    this.gameIconContainer = gameIconContainer;
    this.gameNameTv = gameNameTv;
    this.gameScoreTv = gameScoreTv;
    this.gameTagsTv = gameTagsTv;
  }
  /**
   * Stores the entity and schedules a rebind of the dependent views.
   */
  public abstract void setGameEntity(GameEntity gameEntity);
}
