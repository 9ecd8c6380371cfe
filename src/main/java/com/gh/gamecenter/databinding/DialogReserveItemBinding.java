/*
 * Typed view holder for the dialog_reserve_item layout, exposing one icon view and a
 * SimpleGameEntity variable. The inflate and bind overloads without a component forward to their
 * deprecated twins with DataBindingUtil.getDefaultComponent(), and those call ViewDataBinding with
 * this layout id.
 */
package com.gh.gamecenter.databinding;

import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.entity.SimpleGameEntity;
import com.ghyx.game.R;

public abstract class DialogReserveItemBinding extends ViewDataBinding {
  public final SimpleDraweeView iconView;

  /**
   * Game variable returned by getGame; it is null when no game has been stored.
   */
  protected SimpleGameEntity mGame;

  protected DialogReserveItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
  }

  public static DialogReserveItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogReserveItemBinding bind(View view, Object deferredBindingComponent) {
    // The view must be the root of a dialog_reserve_item layout, since the lookup is keyed by that
    // layout id before the cast.
    return (DialogReserveItemBinding)bind(deferredBindingComponent, view, R.layout.dialog_reserve_item);
  }

  /**
   * Abstract setter for the game variable; this class gives it no body.
   */
  public abstract void setGame(SimpleGameEntity game);
  @Nullable
  public SimpleGameEntity getGame() {
    return mGame;
  }

  @NonNull
  public static DialogReserveItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogReserveItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<DialogReserveItemBinding>inflateInternal(inflater, R.layout.dialog_reserve_item, root, attachToRoot, component);
  }

  @NonNull
  public static DialogReserveItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogReserveItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the icon row is created detached, with no parent layout
    // parameters applied.
    return ViewDataBinding.<DialogReserveItemBinding>inflateInternal(inflater, R.layout.dialog_reserve_item, null, false, component);
  }
}
