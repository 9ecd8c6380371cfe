/*
 * Abstract binding for game_attach_item: it exposes the icon, icon container, name, score and tag
 * views as public final fields and holds one bindable GameEntity. The subclass supplies the views
 * through the protected constructor and implements setGameEntity, which stores the entity in
 * mGameEntity. The inflate and bind overloads all use R.layout.game_attach_item; those without a
 * component argument pass DataBindingUtil's default component.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;

import com.gh.gamecenter.entity.GameEntity;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.gh.common.view.GameIconView;
public abstract class GameAttachItemBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final GameIconView gameIcon;

  @NonNull
  public final ConstraintLayout gameIconContainer;

  @NonNull
  public final TextView gameNameTv;

  @NonNull
  public final TextView gameScoreTv;

  @NonNull
  public final TextView gameTags;

  /**
   * Written by the subclass's setGameEntity; getGameEntity returns it, and it is null until a
   * value is set.
   */
  protected GameEntity mGameEntity;
  /**
   * Views are assigned by position, so the subclass must pass them in the order icon, container,
   * name, score, tags.
   */
  protected GameAttachItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GameIconView gameIcon, ConstraintLayout gameIconContainer, TextView gameNameTv,
      TextView gameScoreTv, TextView gameTags) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameIcon = gameIcon;
    this.gameIconContainer = gameIconContainer;
    this.gameNameTv = gameNameTv;
    this.gameScoreTv = gameScoreTv;
    this.gameTags = gameTags;
  }
  /**
   * The subclass stores the entity and schedules a rebind; null is a valid argument.
   */
  public abstract void setGameEntity(GameEntity gameEntity);
  @Nullable
  public GameEntity getGameEntity() {
    return mGameEntity;
  }

  @NonNull
  public static GameAttachItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameAttachItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<GameAttachItemBinding>inflateInternal(inflater, R.layout.game_attach_item, root, attachToRoot, component);
  }

  @NonNull
  public static GameAttachItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameAttachItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and no attach, so the new view gets no parent layout params.
    return ViewDataBinding.<GameAttachItemBinding>inflateInternal(inflater, R.layout.game_attach_item, null, false, component);
  }

  public static GameAttachItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameAttachItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from game_attach_item.
    return (GameAttachItemBinding) bind(component, view, R.layout.game_attach_item);
  }
}
