/*
 * Declares the view handles and a GameEntity variable for the dialog_oversea_confirmation layout,
 * plus static factories that inflate it or wrap an existing view. Callers set the game through
 * setGameEntity, which the concrete subclass implements. getGameEntity returns mGameEntity, which
 * is null until it is written.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.gh.common.view.GameIconView;
public abstract class DialogOverseaConfirmationBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final GameIconView gameIconView;

  @NonNull
  public final TextView descriptionView;

    /**
     * Backing field for getGameEntity. It is protected so the concrete subclass can write it.
     */
    protected com.gh.gamecenter.entity.GameEntity mGameEntity;

  /**
   * The subclass passes the located views in this parameter order. The fields are final and
   * assigned once.
   */
  protected DialogOverseaConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, LinearLayout container, TextView titleView, GameIconView gameIconView,
      TextView descriptionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.container = container;
    this.titleView = titleView;
    this.gameIconView = gameIconView;
    this.descriptionView = descriptionView;
  }
    /**
     * How the entity reaches the views is left to implementations. getGameEntity only reflects
     * mGameEntity.
     */
    public abstract void setGameEntity(com.gh.gamecenter.entity.GameEntity GameEntity);

  @Nullable
  public com.gh.gamecenter.entity.GameEntity getGameEntity() {
    return mGameEntity;
  }

  @NonNull
  public static DialogOverseaConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. attachToRoot chooses whether the inflated view is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOverseaConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<DialogOverseaConfirmationBinding>inflateInternal(inflater, R.layout.dialog_oversea_confirmation, root, attachToRoot, component);
  }

  @NonNull
  public static DialogOverseaConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root element's layout parameters are not applied until the caller
    // attaches the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOverseaConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogOverseaConfirmationBinding>inflateInternal(inflater, R.layout.dialog_oversea_confirmation, null, false, component);
  }

  public static DialogOverseaConfirmationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogOverseaConfirmationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to be the root of a dialog_oversea_confirmation layout.
    return (DialogOverseaConfirmationBinding) bind(component, view, R.layout.dialog_oversea_confirmation);
  }
}
