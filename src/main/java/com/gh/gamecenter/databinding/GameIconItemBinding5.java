/*
 * Abstract data-binding holder for an item built around a GameIconView with title, subtitle and
 * description texts. A GameEntity is bound to it through the abstract setGameEntity, which a
 * concrete subclass implements. The protected @Bindable mGameEntity field gives that subclass a
 * place to keep the entity.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.gh.common.view.GameIconView;
import com.gh.gamecenter.entity.GameEntity;

public abstract class GameIconItemBinding5 extends ViewDataBinding {
  @NonNull
  public final GameIconView gameIcon;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final TextView descTv;

  @Bindable
  protected GameEntity mGameEntity;

  protected GameIconItemBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      GameIconView gameIcon, ConstraintLayout rootLayout, TextView titleTv, TextView subtitleTv,
      TextView descTv) {
    // The ConstraintLayout root arrives as a parameter, but only the icon and the three text views
    // become public fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.gameIcon = gameIcon;
    this.titleTv = titleTv;
    this.subtitleTv = subtitleTv;
    this.descTv = descTv;
  }

  public abstract void setGameEntity(@Nullable GameEntity gameEntity);
}
