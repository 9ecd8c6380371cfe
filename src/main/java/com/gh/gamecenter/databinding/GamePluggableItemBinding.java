/*
 * Typed handle for the game_pluggable_item layout. It holds the nested game item binding and the
 * never-remind text view; the bind methods wrap a view already inflated from that layout, and the
 * one-argument form uses DataBindingUtil's default component.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

import androidx.annotation.NonNull;
public abstract class GamePluggableItemBinding extends ViewDataBinding {
  @NonNull
  public final GameItemBinding gameItem;

  @NonNull
  public final TextView neverRemind;

  protected GamePluggableItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GameItemBinding gameItem, TextView neverRemind) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameItem = gameItem;
    this.neverRemind = neverRemind;
  }

  public static GamePluggableItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GamePluggableItemBinding bind(View view, Object component) {
    return (GamePluggableItemBinding)bind(component, view, R.layout.game_pluggable_item);
  }
}
