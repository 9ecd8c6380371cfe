/*
 * Binds the simulator_game_item layout, which nests a GameItemBinding beside an options ImageView.
 * An inflate overload creates the layout, and bind wraps an existing view. Overloads without a
 * component take DataBindingUtil's default component.
 */
package com.gh.gamecenter.databinding;

import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public abstract class SimulatorGameItemBinding extends ViewDataBinding  {
  @NonNull
  public final GameItemBinding gameItem;
  /** Same view as {@link #gameItem}, under the name callers use. */
  @NonNull
  public final GameItemBinding gameItemIncluded;

  @NonNull
  public final ImageView optionsIv;


  protected SimulatorGameItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GameItemBinding gameItem, ImageView optionsIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameItem = gameItem;
    // Copies the reference stored just above, so both fields name one object and changes made
    // through either one show in the other.
    this.gameItemIncluded = this.gameItem;
    this.optionsIv = optionsIv;
  }
    public static SimulatorGameItemBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SimulatorGameItemBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The cast assumes view was inflated from simulator_game_item, the layout id passed to
        // ViewDataBinding.bind.
        return (SimulatorGameItemBinding)androidx.databinding.ViewDataBinding.bind(bindingComponent, view, R.layout.simulator_game_item);
    }

  @NonNull
  public static SimulatorGameItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimulatorGameItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal builds simulator_game_item under root, attaching it as attachToRoot says,
    // and returns the typed binding.
    return ViewDataBinding.<SimulatorGameItemBinding>inflateInternal(inflater, R.layout.simulator_game_item, root, attachToRoot, component);
  }

  @NonNull
  public static SimulatorGameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimulatorGameItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and no attachment leave placement of the returned root to the caller.
    return ViewDataBinding.<SimulatorGameItemBinding>inflateInternal(inflater, R.layout.simulator_game_item, null, false, component);
  }
}
