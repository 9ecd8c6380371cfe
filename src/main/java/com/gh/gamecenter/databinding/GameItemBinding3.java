/*
 * An abstract binding for a game row with a GameIconView and a name TextView; a subclass
 * implements setGame.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gh.common.view.GameIconView;
import com.gh.gamecenter.entity.GameEntity;

public abstract class GameItemBinding3 extends ViewDataBinding {

  /**
   * This is set by a subclass's setGame and is null until then.
   */
  protected GameEntity mGame;

  @NonNull
  public final GameIconView gameIcon;

  @NonNull
  public final TextView gameName;

  /**
   * _localFieldCount sizes ViewDataBinding's table of observed fields.
   */
  protected GameItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull GameIconView gameIcon, @NonNull TextView gameName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameIcon = gameIcon;
    this.gameName = gameName;
  }

  public abstract void setGame(@Nullable GameEntity game);
}
